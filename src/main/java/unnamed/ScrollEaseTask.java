/*
 * Timer task that eases a PagedTextView's horizontal scroll and vertical drag offsets back to
 * zero, moving part of the way on each tick. A single run handles one axis only: horizontal scroll
 * first, then the drag offset. Once both are zero it stops the owner's scroll timer. Instead of
 * redrawing everything, it shifts the owner's off-screen buffer with getRGB and drawRGB. For
 * vertical moves it then repaints only the strip that the shift uncovered, through drawLines.
 */
package unnamed;

import java.util.TimerTask;

import javax.microedition.lcdui.Graphics;

 final class ScrollEaseTask extends TimerTask {
    private int divisor;
	private final PagedTextView owner;

	ScrollEaseTask(PagedTextView owner) {
         this.owner  = owner ;
        // Each tick moves a third of the remaining offset.
        this.divisor=3;
    }

    public final void run() {
        if(owner.getScrollX() > 0){
            int step =1;
            // An offset of 10 moves 10/3 = 3. An offset of 2 is below the divisor and moves 1, so
            // the offset always reaches exactly 0 instead of stalling.
            if(owner.getScrollX()>=this.divisor) step=owner.getScrollX()/this.divisor;
            owner.decScrollX(step);
            int width=owner.getBuffer().getWidth();
            int height=owner.getBuffer().getHeight();
            Graphics g=owner.getBuffer().getGraphics();
            int[] rgb=new int[width*height];
            // Copies the buffer from column step onward and draws it at column 0, shifting the
            // content left by step. The rightmost step columns are not touched by this copy.
            owner.getBuffer().getRGB(rgb,0,width,step,0,width-step,height);//Grab the images
            g.drawRGB(rgb, 0, width, 0, 0, width-step, height, true);
			owner.render();
        }else{
            if(owner.getScrollX() < 0){
                int step =1;
                if(-owner.getScrollX()>=this.divisor) step=-owner.getScrollX()/this.divisor;
                owner.incScrollX(step);
                int width=owner.getBuffer().getWidth();
                int height=owner.getBuffer().getHeight();
                Graphics g=owner.getBuffer().getGraphics();
                int[] rgb=new int[width*height];
                // Mirror of the case above: shifts the content right by step and leaves the
                // leftmost step columns untouched by the copy.
                owner.getBuffer().getRGB(rgb,0,width,0,0,width-step,height);//Grab the images
                g.drawRGB(rgb, 0, width, step, 0, width-step, height, true);
				owner.render();
            }else{
                if(owner.getDragOffset() > 0){
					int width=owner.getBuffer().getWidth();
					int height=owner.getBuffer().getHeight();
					Graphics g=owner.getBuffer().getGraphics();

					int cx=g.getClipX();
					int cy=g.getClipY();
					int cwidth=g.getClipWidth();
					int cheight=g.getClipHeight();
					int step =1;
					if(owner.getDragOffset()>=this.divisor) step=owner.getDragOffset()/this.divisor;
					owner.decDragOffset(step);
                    int[] rgb=new int[width*height];
					// Shifts the buffer down by step rows. The copy drops the bottom rows and
					// leaves the top strip of height step to be redrawn.
					owner.getBuffer().getRGB(rgb,0,width,0,0,width,height-step);//Grab the images
					g.drawRGB(rgb, 0, width, 0, step, width, height-step, true);

					// Limits drawing to the uncovered top strip, so drawLines fills only those
					// rows.
					g.clipRect(0,0,width,step);
					owner.drawLines(g,width,step, 0);
					g.clipRect(cx,cy,cwidth,cheight);
					owner.repaint();
                }else{
                    if(owner.getDragOffset() < 0){
                        int width=owner.getBuffer().getWidth();
                        int height=owner.getBuffer().getHeight();
                        Graphics g=owner.getBuffer().getGraphics();
                        int step =1;
                        if(-owner.getDragOffset()>=this.divisor) step=-owner.getDragOffset()/this.divisor;
                        owner.incDragOffset(step);
                        int cx=g.getClipX();
                        int cy=g.getClipY();
                        int cwidth=g.getClipWidth();
                        int cheight=g.getClipHeight();
                        int[] rgb=new int[width*height];
                        // Shifts the buffer up by step rows. The origin is then moved to
                        // height-step so that drawLines draws the uncovered bottom strip.
                        owner.getBuffer().getRGB(rgb,0,width,0,step,width,height-step);//Grab the images
                        g.drawRGB(rgb, 0, width, 0, 0, width, height-step, true);

                        g.translate(0,height-step);
                        g.clipRect(0,0,width,step);
                        owner.drawLines(g,width,step, height-step);
                        g.clipRect(cx,cy,cwidth,cheight);

                        g.translate(0,-(owner.getBuffer().getHeight()+step));
                        owner.repaint();
                    }else{
                        // Both offsets are zero, so the animation is finished and the timer is
                        // told to stop.
                        owner.getScrollTimer().signal(false);    //stop the timer
                    }
                }
            }
        }
    }
 }
