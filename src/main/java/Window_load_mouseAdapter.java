/*
 * Passes each mouse click on the load button to the window's load_mouseClicked handler.
 */
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

class Window_load_mouseAdapter extends MouseAdapter {
    Window adaptee;

    Window_load_mouseAdapter(Window adaptee) {
        this.adaptee = adaptee;
    }

    public void mouseClicked(MouseEvent e) {
        adaptee.load_mouseClicked(e);
    }
}
