/*
 * Owns a full-screen PlaceholderCanvas that points back to this host, plus overridable hooks:
 * mapKey passes key codes through unchanged, and allowInput accepts all input.
 */
package unnamed;

import javax.microedition.lcdui.Canvas;

public class CanvasHost {

    /**
     * 内部创建并使用的Canvas.
     *
     */
    private Canvas canvas;

    /**
     * 构造函数, 只是进行canvas的构建工作.
     */
    public CanvasHost() {
        canvas = new PlaceholderCanvas(this);
        canvas.setFullScreenMode(true);
    }

    /**
     * 根据键盘返回的信息转换为应用程序的逻辑值. 这个版本不做转换.
     * @param param 原始键盘值.
     * @return 转换后的信息
     */
    public int mapKey(final int param) {
        return param;
    }

    /**
     * 是否允许处理指定的输入.
     * @param number 输入内容
     * @return 这个版本总是返回true.
     */
    public boolean allowInput(final String number) {
        return true;
    }
}
