/*
 * Builds the fixed 800x600 main window: a strip of icon buttons above a two-tab pane for the
 * original and corrected images, with every component placed by absolute bounds. Button clicks
 * reach the abstract load, apply and save handlers through small adapter objects. The window is
 * its own drop target and tints the original pane while a URL or file list is dragged over it.
 * Subclasses supply the handlers and share the image and corrected fields, and a start/stop pair
 * times work in milliseconds.
 */
import java.awt.Dimension;
import java.awt.Frame;
import java.awt.HeadlessException;
import java.awt.Insets;
import java.awt.Rectangle;
import java.awt.SystemColor;
import java.awt.datatransfer.DataFlavor;
import java.awt.datatransfer.Transferable;
import java.awt.dnd.DropTarget;
import java.awt.dnd.DropTargetDragEvent;
import java.awt.dnd.DropTargetDropEvent;
import java.awt.dnd.DropTargetEvent;
import java.awt.dnd.DropTargetListener;
import java.awt.event.MouseEvent;

import javax.swing.Icon;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JScrollPane;
import javax.swing.JTabbedPane;

public abstract class Window extends JFrame implements DropTargetListener{
    JButton load = new JButton();
    JButton apply = new JButton();
    JButton save = new JButton();
    JTabbedPane jTabbedPane1 = new JTabbedPane();
    JScrollPane originalScrollPane = new JScrollPane();
    JScrollPane correctedScrollPane = new JScrollPane();
    JButton epfl = new JButton();
    JButton titre = new JButton();
    JLabel status = new JLabel();
    DebugWin dw = new DebugWin();
    /**
     * start and stop hold System.currentTimeMillis values, and elapsed is their difference.
     */
    long start, stop, elapsed;

    double deltaTime;
    Icon save2Icn, save3Icn, apply2Icn, apply3Icn;
    /**
     * Drop flavors for a single URL and for a file list; they are set in jbInit and checked by
     * dragEnter and drop.
     */
    DataFlavor df, df2;
    Transferable t;

    /**
     * image holds what the original tab shows; corrected is what save writes, and it stays null
     * until a subclass sets it.
     */
    OurImage image = null;
    OurImage corrected = null;

    public Window() throws HeadlessException
        {
            // The window registers itself as drop target before jbInit runs. A failure while
            // building the UI is only printed, which can leave the window partly set up.
            new DropTarget(this, this);
            try {
                jbInit();
            }
            catch (Exception e) {
                e.printStackTrace();
            }
    }


    void startTimer() {
        start = System.currentTimeMillis();
    }


    /**
     * Returns the time since the last startTimer, which must be called first. For example, start
     * 1000 and stop 1250 give 250.0, printed as the label, a tab and "250.0 ms" when txt is not
     * null.
     */
    double stopTimer(String txt) {
        stop = System.currentTimeMillis();

        //Pr le timer
        elapsed = stop - start;		//on calcule le délta t
        deltaTime = elapsed;

        if(txt != null)
            System.out.println(txt+"\t"+deltaTime+" ms");
        return deltaTime;
    }


    private void jbInit() throws Exception
    {
        //
        // Création de marqueurs utilisés lors des DnD
        //
        df = new DataFlavor("application/x-java-url; class=java.net.URL");
        df2 = new DataFlavor("application/x-java-file-list; class=java.util.List");

        // Icons load from the classpath relative to this class. apply2Icn and apply3Icn are kept
        // as fields because loadOriginalImage puts them on the apply button later.
        Icon epflIcn = new ImageIcon(getClass().getResource("Icons/Epfl.gif"));
        Icon titreIcn = new ImageIcon(getClass().getResource("Icons/Titre.gif"));
        Icon loadIcn = new ImageIcon(getClass().getResource("Icons/Load.gif"));
        Icon load2Icn = new ImageIcon(getClass().getResource("Icons/Load2.gif"));
        Icon load3Icn = new ImageIcon(getClass().getResource("Icons/Load3.gif"));
        Icon saveIcn = new ImageIcon(getClass().getResource("Icons/Save.gif"));
        save2Icn = new ImageIcon(getClass().getResource("Icons/Save2.gif"));
        save3Icn = new ImageIcon(getClass().getResource("Icons/Save3.gif"));
        Icon applyIcn = new ImageIcon(getClass().getResource("Icons/Apply.gif"));
        apply2Icn = new ImageIcon(getClass().getResource("Icons/Apply2.gif"));
        apply3Icn = new ImageIcon(getClass().getResource("Icons/Apply3.gif"));

        status.setText("");
        status.setBounds(new Rectangle(10, 30, 150, 36));
        status.setOpaque(false);
        load.setMargin(new Insets(0, 0, 0, 0));
        // Buttons sit side by side on a 36-pixel strip: epfl at x 0-122, load at 122-179, apply at
        // 179-236, save at 236-293 and the title up to 800.
        load.setBounds(new Rectangle(122, 0, 57, 36));
        load.setActionCommand("load");
        load.setIcon(loadIcn);
        load.setRolloverIcon(load2Icn);
        load.setPressedIcon(load3Icn);
        load.setOpaque(false);
        load.setToolTipText("Load an image...");
        load.setBorderPainted(false);
        load.setFocusPainted(false);
        load.addMouseListener(new Window_load_mouseAdapter(this));
        this.setResizable(false);
        this.setSize(new Dimension(800, 600));
        this.setDefaultCloseOperation(EXIT_ON_CLOSE);
        this.setState(Frame.NORMAL);
        // With a null layout, every child needs explicit bounds before it is added.
        this.getContentPane().setLayout(null);
        apply.setBounds(new Rectangle(179, 0, 57, 36));
        apply.setMargin(new Insets(0, 0, 0, 0));
        apply.setActionCommand("apply");
        apply.setIcon(applyIcn);
        apply.setOpaque(false);
        apply.setToolTipText("Correct the red Eyes...");
        apply.setBorderPainted(false);
        apply.setFocusPainted(false);
        apply.addMouseListener(new Window_apply_mouseAdapter(this));
        save.setBounds(new Rectangle(236, 0, 57, 36));
        save.setMargin(new Insets(0, 0, 0, 0));
        save.setActionCommand("save");
        save.setIcon(saveIcn);
        save.setOpaque(false);
        save.setToolTipText("Save the image...");
        save.setBorderPainted(false);
        save.setFocusPainted(false);
        save.addMouseListener(new Window_save_mouseAdapter(this));
        epfl.setBounds(new Rectangle(0, 0, 122, 36));
        epfl.setMargin(new Insets(0, 0, 0, 0));
        epfl.addMouseListener(new Window_epfl_mouseAdapter(this));
        epfl.setIcon(epflIcn);
        epfl.setBorderPainted(false);
        epfl.setFocusPainted(false);
        titre.setBounds(new Rectangle(293, 0, 507, 36));
        titre.setMargin(new Insets(0, 0, 0, 0));
        titre.setIcon(titreIcn);
        titre.setBorderPainted(false);
        titre.setFocusPainted(false);
        this.originalScrollPane.getViewport().setBackground(SystemColor.controlHighlight);
        originalScrollPane.setName("Original");
        originalScrollPane.setBorder(null);
        originalScrollPane.setDebugGraphicsOptions(0);
        originalScrollPane.setDoubleBuffered(true);
        originalScrollPane.setOpaque(false);
        this.correctedScrollPane.getViewport().setBackground(SystemColor.controlHighlight);
        correctedScrollPane.setName("Corrected");
        correctedScrollPane.setBorder(null);
        correctedScrollPane.setDoubleBuffered(true);
        correctedScrollPane.setOpaque(true);
        jTabbedPane1.setOpaque(false);
        this.getContentPane().add(load, null);
        this.getContentPane().add(apply, null);
        this.getContentPane().add(save, null);
        this.getContentPane().add(epfl, null);
        this.getContentPane().add(titre, null);
        this.getContentPane().add(status, null);
        jTabbedPane1.setBounds(new Rectangle(0, 32, 800, 550));
        jTabbedPane1.add(originalScrollPane, null);
        jTabbedPane1.add(correctedScrollPane, null);
        // The corrected tab, index 1, starts disabled.
        this.jTabbedPane1.setEnabledAt(1, false);
        this.getContentPane().add(jTabbedPane1, null);
    }


    void setStatus(String s)
        {
            status.setText(s);
    }


    abstract void load_mouseClicked(MouseEvent e);

    abstract void apply_mouseClicked(MouseEvent e);

    abstract void save_mouseClicked(MouseEvent e);



    public void dragEnter(DropTargetDragEvent evt)
    {
        // Either flavor darkens the original pane; dragExit and drop restore the highlight colour.
        if(evt.isDataFlavorSupported(df) | evt.isDataFlavorSupported(df2))
            originalScrollPane.getViewport().setBackground(SystemColor.controlShadow);
    }

    public void dragOver(DropTargetDragEvent evt) {
    }

    public void dragExit(DropTargetEvent evt)
    {
        originalScrollPane.getViewport().setBackground(SystemColor.controlHighlight);
    }

    public void dropActionChanged(DropTargetDragEvent evt){
    }



    public abstract void drop(DropTargetDropEvent evt);

    /**
     * Only an exact double click opens the debug window; single and triple clicks do nothing.
     */
    void epfl_mouseClicked(MouseEvent evt) {
        if (evt.getClickCount() == 2)
            dw.setVisible(true);
    }
}
