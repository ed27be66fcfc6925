/*
 * Turns button events into page changes on one PagedTextView: action command "next" advances,
 * "previous" goes back, and any other command is ignored. The event source must be a ButtonItem.
 */
package unnamed;

final class  PagerCommandHandler implements EventHandler {
    private final PagedTextView pager;


    PagerCommandHandler(PagedTextView pager) {
        super();
        this.pager = pager;
    }


    public final void handleEvent(Event event) {
        ButtonItem button = (ButtonItem) event.getSource();
        if ("next".equals(button.getActionCommand())) {
            PagedTextView.nextPage(pager);
        }
        else if ("previous".equals(button.getActionCommand())) {
            pager.previousPage();
        }
    }
}
