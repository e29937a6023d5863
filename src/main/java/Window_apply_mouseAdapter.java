/*
 * Passes each mouse click on the apply button to the window's apply_mouseClicked handler.
 */
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

class Window_apply_mouseAdapter extends MouseAdapter {
    Window adaptee;

    Window_apply_mouseAdapter(Window adaptee) {
        this.adaptee = adaptee;
    }

    public void mouseClicked(MouseEvent e) {
        adaptee.apply_mouseClicked(e);
    }
}
