/*
 * End-to-end tests of the window that RedEyeRemover.main opens. Each test starts the application
 * and drives it on the event thread with synthetic clicks, a timer that answers file choosers, or
 * a Robot drag, then checks the window's fields and the files it writes. The test face is drawn
 * with Graphics in skin colour with two eyes placed by eye, so assertPupils can sample the same
 * pupil centres afterwards. After each test every window is disposed and the chooser timer is
 * stopped.
 */
import static org.junit.Assert.*;

import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Frame;
import java.awt.Graphics;
import java.awt.Point;
import java.awt.Robot;
import java.awt.SystemColor;
import java.awt.datatransfer.DataFlavor;
import java.awt.datatransfer.Transferable;
import java.awt.event.InputEvent;
import java.awt.event.MouseEvent;
import java.awt.event.MouseMotionAdapter;
import java.awt.image.BufferedImage;
import java.io.File;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.List;
import java.util.Set;

import javax.imageio.ImageIO;
import javax.imageio.ImageReader;
import javax.imageio.stream.ImageInputStream;
import javax.swing.AbstractButton;
import javax.swing.Icon;
import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JFileChooser;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;
import javax.swing.Timer;
import javax.swing.TransferHandler;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.rules.Timeout;

/**
 * Drives the Algorithme window that RedEyeRemover.main opens; needs a display (Xvfb).
 */
public class WindowTest {
    /**
     * Each test gets a fresh folder that is removed after it, so batch mode sees only the files
     * that test puts there.
     */
    @Rule public TemporaryFolder tmp = new TemporaryFolder();
    /**
     * Caps each test at 60 seconds, so a dialog left open or a stalled drag fails the test instead
     * of hanging the run.
     */
    @Rule public Timeout timeout = Timeout.seconds(60);

    static {
        // Loads MouseEvent before any window shows: loaded first by click on the event thread, it
        // can deadlock with the X toolkit thread that handles the pointer entering a window.
        new MouseEvent(new JLabel(), MouseEvent.MOUSE_CLICKED, 0, 0, 0, 0, 1, false);
    }

    /**
     * Polls for the next file chooser; it is kept in a field so a new answer, or closeAll, can
     * stop the previous one.
     */
    Timer chooserTimer;
    /**
     * Counts the choosers the timer has answered, so a test can tell whether a click opened one at
     * all.
     */
    int choosersOpened;

    @After
    public void closeAll() {
        if (chooserTimer != null) chooserTimer.stop();
        // Disposing every window, the debug window included, means showingWindow in the next test
        // finds only the new Algorithme.
        for (java.awt.Window w : java.awt.Window.getWindows()) w.dispose();
    }

    /** A w x h face in skin colour with two eyes: a light grey sclera around a red pupil. */
    static File face(File file, int w, int h, String format) throws Exception {
        BufferedImage b = new BufferedImage(w, h, BufferedImage.TYPE_INT_RGB);
        Graphics g = b.getGraphics();
        g.setColor(new Color(224, 172, 140));
        g.fillRect(0, 0, w, h);
        // side is -1 for the left eye and then 1 for the right.
        for (int side = -1; side <= 1; side += 2) {
            Point c = eye(w, h, side);
            g.setColor(new Color(220, 220, 220));
            // The sclera is a 30 x 16 oval and the pupil a 12 x 12 circle, both centred on the eye
            // point, so the centre pixel is red before correction.
            g.fillOval(c.x - 15, c.y - 8, 30, 16);
            g.setColor(new Color(200, 30, 30));
            g.fillOval(c.x - 6, c.y - 6, 12, 12);
        }
        // jpg yields a lossy file, so the checks compare colours with margins rather than exactly.
        ImageIO.write(b, format, file);
        return file;
    }

    /**
     * For 200 x 150 the centres are 65,60 and 135,60: 35 pixels either side of the middle and two
     * fifths down.
     */
    static Point eye(int w, int h, int side) {
        return new Point(w / 2 + side * 35, h * 2 / 5);
    }

    /** Both pupils are dark grey when corrected, still red otherwise. */
    static void assertPupils(BufferedImage b, boolean corrected) {
        for (int side = -1; side <= 1; side += 2) {
            Point c = eye(b.getWidth(), b.getHeight(), side);
            Color p = new Color(b.getRGB(c.x, c.y));
            // Corrected means dark and near grey, with red under 80 and green and blue within 12
            // of it; uncorrected means red still over 150 with green under 80.
            if (corrected)
                assertTrue(p.toString(), p.getRed() < 80 && Math.abs(p.getRed() - p.getGreen()) < 12
                        && Math.abs(p.getRed() - p.getBlue()) < 12);
            else
                assertTrue(p.toString(), p.getRed() > 150 && p.getGreen() < 80);
        }
    }

    /**
     * The reader is chosen from the file's bytes, not its name, so a file ending in .gif must
     * still hold JPEG data to pass.
     */
    static BufferedImage readJpeg(File f) throws Exception {
        try (ImageInputStream in = ImageIO.createImageInputStream(f)) {
            ImageReader reader = ImageIO.getImageReaders(in).next();
            assertEquals("jpeg", reader.getFormatName().toLowerCase());
            reader.setInput(in);
            return reader.read(0);
        }
    }

    static Algorithme start() throws Exception {
        RedEyeRemover.main(new String[0]);
        // An empty task returns only after the events main queued have run, so the window is shown
        // before it is looked up.
        SwingUtilities.invokeAndWait(() -> {});
        return showingWindow();
    }

    /**
     * Returns the last showing Algorithme in getFrames order, or null if none is showing.
     */
    static Algorithme showingWindow() {
        Algorithme found = null;
        for (Frame f : Frame.getFrames())
            if (f instanceof Algorithme && f.isShowing()) found = (Algorithme) f;
        return found;
    }

    static void load(Algorithme win, File f) throws Exception {
        java.net.URL url = f.toURI().toURL();
        // Runs on the event thread and waits, so the image is loaded when the test goes on; a
        // folder URL is passed the same way for batch mode.
        SwingUtilities.invokeAndWait(() -> win.loadOriginalImage(url));
    }

    /**
     * Sends a MOUSE_CLICKED at 5,5 straight to the component, bypassing the real pointer; count 2
     * stands for a double click.
     */
    static void click(Component c, int count) throws Exception {
        SwingUtilities.invokeAndWait(() -> c.dispatchEvent(
                new MouseEvent(c, MouseEvent.MOUSE_CLICKED, 0, 0, 5, 5, count, false)));
    }

    /** Answers the next file chooser that opens: picks the file and approves, or cancels if pick is null. */
    void answerChooser(File pick) {
        answerChooser(pick, pick != null);
    }

    /** Answers the next file chooser that opens: picks the file if there is one, then approves or cancels. */
    void answerChooser(File pick, boolean approve) {
        if (chooserTimer != null) chooserTimer.stop();
        // The timer fires on the event thread, which keeps pumping events while the modal chooser
        // is open; it takes the first showing JDialog and treats its first content component as
        // the JFileChooser.
        chooserTimer = new Timer(50, e -> {
            for (java.awt.Window w : java.awt.Window.getWindows())
                if (w.isShowing() && w instanceof JDialog) {
                    JFileChooser fc = (JFileChooser) ((JDialog) w).getContentPane().getComponent(0);
                    choosersOpened++;
                    // Stopping before answering means each timer handles only one dialog.
                    chooserTimer.stop();
                    if (pick != null) fc.setSelectedFile(pick);
                    if (approve) fc.approveSelection();
                    else fc.cancelSelection();
                }
        });
        chooserTimer.start();
    }

    @Test
    public void startOpensTheWindowWithEveryIcon() throws Exception {
        Algorithme win = start();
        // Expects an 800 x 600 window whose button, rollover and pressed icons all loaded with a
        // width above 0.
        assertEquals(new Dimension(800, 600), win.getSize());
        for (AbstractButton b : new AbstractButton[] {win.load, win.apply, win.save, win.epfl, win.titre})
            assertTrue(b.getIcon().getIconWidth() > 0);
        for (Icon i : new Icon[] {win.load.getRolloverIcon(), win.load.getPressedIcon(),
                win.save2Icn, win.save3Icn, win.apply2Icn, win.apply3Icn})
            assertTrue(i.getIconWidth() > 0);
        assertEquals(2, win.jTabbedPane1.getTabCount());
        // The second tab stays disabled until a correction exists.
        assertFalse(win.jTabbedPane1.isEnabledAt(1));

        // The second entry point opens its own window, so two Algorithme frames show at once.
        RedEyesRemover_SA.main(new String[0]);
        assertEquals(2, Arrays.stream(Frame.getFrames()).filter(f -> f instanceof Algorithme && f.isShowing()).count());
    }

    /**
     * Starts the application, loads a 200 x 150 face in the given format and clicks Apply; the
     * click is awaited, so the correction is expected to be finished on return.
     */
    Algorithme correct(String format) throws Exception {
        Algorithme win = start();
        load(win, face(tmp.newFile("face." + format), 200, 150, format));
        click(win.apply, 1);
        return win;
    }

    @Test
    public void applyGreysTheRedPupilsOfAJpegFace() throws Exception {
        Algorithme win = correct("jpg");
        BufferedImage out = win.corrected.bufferedImage;
        assertPupils(out, true);
        // The samples at the corner, below the left eye at 65,80, and near the far corner lie
        // outside the eyes and must stay within 1 per channel.
        for (Point skin : new Point[] {new Point(20, 20), new Point(65, 80), new Point(180, 140)}) {
            Color before = new Color(win.image.bufferedImage.getRGB(skin.x, skin.y));
            Color after = new Color(out.getRGB(skin.x, skin.y));
            assertTrue(after.toString(), Math.abs(before.getRed() - after.getRed()) <= 1
                    && Math.abs(before.getGreen() - after.getGreen()) <= 1
                    && Math.abs(before.getBlue() - after.getBlue()) <= 1); // the blurred mask's white is 254
        }
        // After Apply the second tab becomes enabled and selected, and the status reads Finished.
        assertTrue(win.jTabbedPane1.isEnabledAt(1));
        assertEquals(1, win.jTabbedPane1.getSelectedIndex());
        assertEquals("Finished", win.status.getText());
    }

    @Test
    public void applyCorrectsAGifFaceAndReturns() throws Exception {
        // Passing within the timeout shows that Apply also returns for a GIF source.
        assertPupils(correct("gif").corrected.bufferedImage, true);
    }

    @Test
    public void applyWithNothingLoadedChangesNothing() throws Exception {
        Algorithme win = start();
        click(win.apply, 1);
        // With no image loaded, Apply must leave corrected null, the second tab disabled and the
        // status empty.
        assertNull(win.corrected);
        assertFalse(win.jTabbedPane1.isEnabledAt(1));
        assertEquals("", win.status.getText());
    }

    @Test
    public void batchModeCorrectsEveryImageOfTheFolderAndNothingElse() throws Exception {
        File dir = tmp.newFolder("batch");
        // Two faces of different sizes and formats, a text file and a .jpg holding text; only the
        // two real images should gain a corrected copy.
        face(new File(dir, "face.jpg"), 200, 150, "jpg");
        face(new File(dir, "face2.gif"), 240, 180, "gif");
        Files.write(new File(dir, "notes.txt").toPath(), "not an image".getBytes());
        Files.write(new File(dir, "broken.jpg").toPath(), "not an image".getBytes());
        Algorithme win = start();
        load(win, dir);
        // Loading a folder records it as the batch directory and shows a placeholder instead of a
        // photo.
        assertEquals(dir, win.directory);
        assertEquals(64, win.image.getWidth()); // the Folder.png placeholder
        click(win.apply, 1);

        // The folder must end with the four inputs plus one Corrected_ file per readable image,
        // and nothing else.
        assertEquals(Set.of("face.jpg", "face2.gif", "notes.txt", "broken.jpg", "Corrected_face.jpg", "Corrected_face2.gif"),
                Set.of(dir.list()));
        // Both outputs are read as JPEG whatever their extension, and each must keep its source
        // size with both pupils greyed.
        BufferedImage first = readJpeg(new File(dir, "Corrected_face.jpg"));
        BufferedImage second = readJpeg(new File(dir, "Corrected_face2.gif"));
        assertEquals(new Dimension(200, 150), new Dimension(first.getWidth(), first.getHeight()));
        assertEquals(new Dimension(240, 180), new Dimension(second.getWidth(), second.getHeight()));
        assertPupils(first, true);
        assertPupils(second, true);
    }

    @Test
    public void loadButtonLoadsThePickedFileOrSelectsBatchModeForAFolder() throws Exception {
        Algorithme win = start();
        answerChooser(face(tmp.newFile("face.jpg"), 200, 150, "jpg"));
        click(win.load, 1);
        // A picked file loads directly: there is no batch directory, and the original view shows
        // the 200-wide face.
        assertNull(win.directory);
        assertEquals(200, ((JLabel) win.originalScrollPane.getViewport().getView()).getIcon().getIconWidth());

        // Picking a folder switches to batch mode and shows the 64-wide placeholder.
        answerChooser(tmp.getRoot());
        click(win.load, 1);
        assertEquals(tmp.getRoot(), win.directory);
        assertEquals(64, ((JLabel) win.originalScrollPane.getViewport().getView()).getIcon().getIconWidth());

        // A chooser that has a file selected but is cancelled must leave the folder and
        // placeholder in place.
        answerChooser(face(tmp.newFile("face2.jpg"), 240, 180, "jpg"), false); // clicked, then Cancel
        click(win.load, 1);
        assertEquals(3, choosersOpened);
        assertEquals(tmp.getRoot(), win.directory);
        assertEquals(64, ((JLabel) win.originalScrollPane.getViewport().getView()).getIcon().getIconWidth());
    }

    @Test
    public void saveWritesTheCorrectionAsJpegOnlyWhenApproved() throws Exception {
        Algorithme win = start();
        // Before any correction Save opens no chooser, so the count stays 0.
        answerChooser(null);
        click(win.save, 1);
        assertEquals(0, choosersOpened); // nothing corrected yet

        File original = face(tmp.newFile("face.jpg"), 200, 150, "jpg");
        byte[] before = Files.readAllBytes(original.toPath());
        // A new answer stops the still-pending timer from the first Save click.
        answerChooser(original);
        click(win.load, 1);
        click(win.apply, 1);
        answerChooser(null);
        click(win.save, 1);
        assertEquals(2, choosersOpened);
        // Two choosers were answered, the load and the cancelled save; the source file's bytes
        // must be unchanged.
        assertArrayEquals(before, Files.readAllBytes(original.toPath())); // cancelled: the loaded file is kept

        File saved = new File(tmp.getRoot(), "saved.jpg");
        // Approving a new name should write the correction as JPEG at the source size.
        answerChooser(saved);
        click(win.save, 1);
        BufferedImage out = readJpeg(saved);
        assertEquals(new Dimension(200, 150), new Dimension(out.getWidth(), out.getHeight()));
        assertPupils(out, true);
    }

    @Test
    public void droppingAFileOntoTheWindowLoadsIt() throws Exception {
        Algorithme win = start();
        File f = face(tmp.newFile("face.jpg"), 200, 150, "jpg");
        JLabel source = new JLabel("face.jpg");
        // The source label offers the face file as a javaFileListFlavor transfer and starts a real
        // drag on mouse drag, so the drop goes through the window's own drop handling.
        source.setTransferHandler(new TransferHandler() {
            public int getSourceActions(JComponent c) {
                return COPY;
            }

            protected Transferable createTransferable(JComponent c) {
                return new Transferable() {
                    public DataFlavor[] getTransferDataFlavors() {
                        return new DataFlavor[] {DataFlavor.javaFileListFlavor};
                    }

                    public boolean isDataFlavorSupported(DataFlavor flavor) {
                        return DataFlavor.javaFileListFlavor.equals(flavor);
                    }

                    public Object getTransferData(DataFlavor flavor) {
                        return List.of(f);
                    }
                };
            }
        });
        source.addMouseMotionListener(new MouseMotionAdapter() {
            public void mouseDragged(MouseEvent e) {
                source.getTransferHandler().exportAsDrag(source, e, TransferHandler.COPY);
            }
        });
        JFrame from = new JFrame();
        from.add(source);
        from.setBounds(900, 100, 150, 100);
        from.setVisible(true);

        Robot robot = new Robot();
        robot.setAutoDelay(20);
        robot.waitForIdle();
        // The Robot presses inside the source label at 975,150, then moves left in 15-pixel steps
        // along y 300 before releasing; 20 ms between events lets the toolkit track the drag.
        robot.mouseMove(975, 150);
        robot.mousePress(InputEvent.BUTTON1_DOWN_MASK);
        for (int x = 970; x > 400; x -= 15)
            robot.mouseMove(x, 300);
        robot.mouseRelease(InputEvent.BUTTON1_DOWN_MASK);
        // Waits up to about 5 seconds, 100 polls of 50 ms, for the drop to load an image.
        for (int i = 0; i < 100 && win.image == null; i++)
            Thread.sleep(50);
        robot.waitForIdle();
        assertEquals(200, win.image.getWidth());
        // Expects the face loaded and the original view's background back at the system highlight
        // colour.
        assertEquals(SystemColor.controlHighlight, win.originalScrollPane.getViewport().getBackground());
    }

    @Test
    public void onlyADoubleClickOnTheLogoOpensTheDebugWindowAndItsFieldsTakeNumbersOnly() throws Exception {
        Algorithme win = start();
        // A single click on the logo must leave the debug window hidden; a click count of 2 shows
        // it.
        click(win.epfl, 1);
        assertFalse(win.dw.isVisible());
        click(win.epfl, 2);
        assertTrue(win.dw.isShowing());

        JTextField skin = DebugWin.jST;
        // The field's verifier refuses non-numeric text, so focus stays put and the text is
        // replaced by 0.
        skin.setText("skin");
        assertFalse(skin.getInputVerifier().shouldYieldFocus(skin, DebugWin.jWT));
        assertEquals("0", skin.getText());
    }

    @Test
    public void debugWindowThresholdsAndMaskBoxesSteerApply() throws Exception {
        Algorithme win = start();
        // With the skin threshold at 101 every zone should be rejected, so after Apply both pupils
        // are expected to stay red.
        DebugWin.jST.setText("101"); // more skin than there can be around an eye
        // Ticking the red mask box asks Apply to show that mask in its own frame.
        win.dw.jRedMask.setSelected(true);
        load(win, face(tmp.newFile("face.jpg"), 200, 150, "jpg"));
        click(win.apply, 1);
        assertPupils(win.corrected.bufferedImage, false);

        SwingUtilities.invokeAndWait(() -> {}); // the mask frame is shown later on the event thread
        // Passes if any showing frame is titled Red mask.
        boolean shown = false;
        for (Frame f : Frame.getFrames())
            shown |= f.isShowing() && "Red mask".equals(f.getTitle());
        assertTrue(shown);
    }
}
