/*
 * Passes each mouse click on the save button to the window's save_mouseClicked handler.
 */
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

class Window_save_mouseAdapter extends MouseAdapter {
    Window adaptee;

    Window_save_mouseAdapter(Window adaptee) {
        this.adaptee = adaptee;
    }

    public void mouseClicked(MouseEvent e) {
        adaptee.save_mouseClicked(e);
    }
}
