/*
 * Passes each mouse click it receives to the window's epfl_mouseClicked, which checks for double
 * clicks.
 */
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

class Window_epfl_mouseAdapter extends MouseAdapter {
    Window adaptee;

    Window_epfl_mouseAdapter(Window adaptee) {
        this.adaptee = adaptee;
    }

    public void mouseClicked(MouseEvent e) {
        adaptee.epfl_mouseClicked(e);
    }
}
