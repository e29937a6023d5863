/**
 * Launches the application by building an Algorithme window and showing it.
 */
public class RedEyeRemover {

    public static void main(String[] args) {
        Algorithme win = new Algorithme();
        win.setVisible(true);
    }
}
