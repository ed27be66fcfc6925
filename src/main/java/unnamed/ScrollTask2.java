/*
 * Timer task that eases a PagedTextView's horizontal scroll and vertical drag offsets back to
 * zero, moving part of the way on each tick. A single run handles one axis only: horizontal scroll
 * first, then the drag offset. Once both are zero it stops the owner's scroll timer. Instead of
 * redrawing everything, it shifts the owner's off-screen buffer with getRGB and drawRGB. For
 * vertical moves it then repaints only the strip that the shift uncovered, through drawLinesOf.
 */
package unnamed;

import java.util.TimerTask;

import javax.microedition.lcdui.Graphics;

 final class ScrollTask2 extends TimerTask {
    private int step;
	private final PagedTextView owner;

	ScrollTask2(PagedTextView owner) {
         this.owner  = owner ;
        // This is a divisor, not a pixel count: each tick moves a third of the remaining offset.
        this.step=3;
    }

    public final void run() {
        if(owner.getScrollXOf() > 0){
            int step =1;
            // An offset of 10 moves 10/3 = 3. An offset of 2 is below the divisor and moves 1, so
            // the offset always reaches exactly 0 instead of stalling.
            if(owner.getScrollXOf()>=this.step) step=owner.getScrollXOf()/this.step;
            owner.decScrollX(step);
            int width=owner.getBufferOf().getWidth();
            int height=owner.getBufferOf().getHeight();
            Graphics g=owner.getBufferOf().getGraphics();
            int[] rgb=new int[width*height];
            // Copies the buffer from column step onward and draws it at column 0, shifting the
            // content left by step. The rightmost step columns are not touched by this copy.
            owner.getBufferOf().getRGB(rgb,0,width,step,0,width-step,height);//Grab the images
            g.drawRGB(rgb, 0, width, 0, 0, width-step, height, true);
			owner.renderOf();
        }else{
            if(owner.getScrollXOf() < 0){
                int step =1;
                if(-owner.getScrollXOf()>=this.step) step=-owner.getScrollXOf()/this.step;
                owner.incScrollX(step);
                int width=owner.getBufferOf().getWidth();
                int height=owner.getBufferOf().getHeight();
                Graphics g=owner.getBufferOf().getGraphics();
                int[] rgb=new int[width*height];
                // Mirror of the case above: shifts the content right by step and leaves the
                // leftmost step columns untouched by the copy.
                owner.getBufferOf().getRGB(rgb,0,width,0,0,width-step,height);//Grab the images
                g.drawRGB(rgb, 0, width, step, 0, width-step, height, true);
				owner.renderOf();
            }else{
                if(owner.getDragOffsetOf() > 0){
					int width=owner.getBufferOf().getWidth();
					int height=owner.getBufferOf().getHeight();
					Graphics g=owner.getBufferOf().getGraphics();

					int cx=g.getClipX();
					int cy=g.getClipY();
					int cwidth=g.getClipWidth();
					int cheight=g.getClipHeight();
					int step =1;
					if(owner.getDragOffsetOf()>=this.step) step=owner.getDragOffsetOf()/this.step;
					owner.decDragOffset(step);
                    int[] rgb=new int[width*height];
					// Shifts the buffer down by step rows. The copy drops the bottom rows and
					// leaves the top strip of height step to be redrawn.
					owner.getBufferOf().getRGB(rgb,0,width,0,0,width,height-step);//Grab the images
					g.drawRGB(rgb, 0, width, 0, step, width, height-step, true);

					// Limits drawing to the uncovered top strip, so drawLinesOf fills only those
					// rows.
					g.clipRect(0,0,width,step);
					owner.drawLinesOf(g,width,step, 0);
					g.clipRect(cx,cy,cwidth,cheight);
					owner.repaint();
                }else{
                    if(owner.getDragOffsetOf() < 0){
                        int width=owner.getBufferOf().getWidth();
                        int height=owner.getBufferOf().getHeight();
                        Graphics g=owner.getBufferOf().getGraphics();
                        int step =1;
                        if(-owner.getDragOffsetOf()>=this.step) step=-owner.getDragOffsetOf()/this.step;
                        owner.incDragOffset(step);
                        int cx=g.getClipX();
                        int cy=g.getClipY();
                        int cwidth=g.getClipWidth();
                        int cheight=g.getClipHeight();
                        int[] rgb=new int[width*height];
                        // Shifts the buffer up by step rows. The origin is then moved to
                        // height-step so that drawLinesOf draws the uncovered bottom strip.
                        owner.getBufferOf().getRGB(rgb,0,width,0,step,width,height-step);//Grab the images
                        g.drawRGB(rgb, 0, width, 0, 0, width, height-step, true);

                        g.translate(0,height-step);
                        g.clipRect(0,0,width,step);
                        owner.drawLinesOf(g,width,step, height-step);
                        g.clipRect(cx,cy,cwidth,cheight);

                        g.translate(0,-(owner.getBufferOf().getHeight()+step));
                        owner.repaint();
                    }else{
                        // Both offsets are zero, so the animation is finished and the timer is
                        // told to stop.
                        owner.getScrollTimerOf().signal(false);    //stop the timer
                    }
                }
            }
        }
    }
 }
