/*
 * Adds file handling to the window: the chooser, drag-and-drop and the apply button all go through
 * loadOriginalImage, which shows the chosen image in the original pane. Picking a directory
 * switches apply to batch mode. In that mode each .jpg or .gif in the directory is loaded, passed
 * to the subclass's processAlgo, and saved as a JPEG named Corrected_ plus the old name. Save
 * writes the shared corrected image as a JPEG.
 */
import java.awt.SystemColor;
import java.awt.dnd.DnDConstants;
import java.awt.dnd.DropTargetDropEvent;
import java.awt.event.MouseEvent;
import java.io.File;
import java.io.IOException;
import java.net.URL;
import java.util.List;

import javax.imageio.ImageIO;
import javax.swing.JFileChooser;

public abstract class IOLayer extends Window
{
    File directory = null; // If directory is null, it's a single file

    /**
     * Start location for the chooser and default name for saving; after each successful chooser
     * load it holds that file's path.
     */
    String filename = "~"+File.separator;

    IOLayer() {
    }

    // Called by Window.java
    void load_mouseClicked(MouseEvent e)
    {
        // Load an image
        JFileChooser fc = new JFileChooser(new File(filename));
        // Directories are selectable so a whole folder can be loaded; File.toURL ends a
        // directory's URL with a slash, which loadOriginalImage tests.
        fc.setFileSelectionMode(JFileChooser.FILES_AND_DIRECTORIES);
        if (fc.showOpenDialog(this) != JFileChooser.APPROVE_OPTION)
            return;
        File selFile = fc.getSelectedFile();
        if (selFile != null)
            try
                {
                    loadOriginalImage(selFile.toURL());
                    filename = selFile.getPath();
                }
            catch (Exception ex) {
                ex.printStackTrace();
            }
    }

    void loadOriginalImage(URL url)
    {
        // A trailing slash marks a directory, whose folder icon is shown instead of a photo. If
        // the icon fails to load, the error is ignored and image keeps its previous value.
        if (url.toString().endsWith("/"))
            {
                directory = new File(url.getFile());
                try {
                    image = new OurImage(getClass()
                                     .getResource("Icons/Folder.png").toString());
                } catch (Exception ex) {
                }
            }
        else
            {
                directory = null; // That's not a directory
                image = new OurImage(url.toString());
            }
        image.attachDisplay(originalScrollPane);
        image.display();

        // The apply button gets its rollover and pressed icons only once something has been
        // loaded.
        apply.setRolloverIcon(apply2Icn);
        apply.setPressedIcon(apply3Icn);
        jTabbedPane1.setSelectedIndex(0);
    }

    void save_mouseClicked(MouseEvent e)
    {
        // Nothing is saved until corrected has been set.
        if (corrected != null)
            {
                try
                    {
                        JFileChooser fc = new JFileChooser();

                        fc.setSelectedFile(new File(filename));
                        if (fc.showSaveDialog(this) != JFileChooser.APPROVE_OPTION)
                            return;
                        File file = fc.getSelectedFile();
                        if (file != null)
                            ImageIO.write(corrected.bufferedImage, "jpg", file);
                    }
                catch (IOException ex) {
                        ex.printStackTrace();
                    }
            }
    }


    final void apply_mouseClicked(MouseEvent e)
    {
        if (directory != null)
            {
                // The file list is read up front because each loadOriginalImage call below sets
                // directory to null.
                File[] file = directory.listFiles();
                for (int i=0; i < file.length; i++)
                    {
                        try {
                            File f = file[i];
                            if ((f.toString().endsWith(".jpg"))
                                | (f.toString().endsWith(".gif")))
                                loadOriginalImage(f.toURL());
                            else
                                continue;
                        } catch (Exception er) {
                            er.printStackTrace();
                            continue;
                        }
                        // Reached only for a .jpg or .gif that loaded; other files and load
                        // failures go straight to the next entry.
                        processAlgo();
                        try {
                            // The output sits beside the input: for example, dir/a.gif becomes
                            // dir/Corrected_a.gif, which holds JPEG data.
                            File sup = new File
                                (file[i].getParent()+"/Corrected_"+file[i].getName());
                            ImageIO.write(corrected.bufferedImage, "jpg", sup);
                        } catch (Exception er) {
                            er.printStackTrace();
                        }
                    }
        }
        else
            processAlgo();
    }

    abstract void processAlgo();


    //
    // Drag-and-drop listener (file or URL)
    //
    public void drop(DropTargetDropEvent evt)
    {
        try {
            t = evt.getTransferable();

            evt.acceptDrop(DnDConstants.ACTION_COPY_OR_MOVE);
            // A URL is tried before a file list, and only the first file of a list is loaded.
            if( t.isDataFlavorSupported(df) )
                {								// URL?
                    URL u=(URL)t.getTransferData(df);
                    evt.getDropTargetContext().dropComplete(true);
                    loadOriginalImage(u);
                }
            else
                if( t.isDataFlavorSupported(df2) )
                    {							// file?
                        List al=(List)t.getTransferData(df2);
                        loadOriginalImage(((File)al.get(0)).toURL());
                        evt.getDropTargetContext().dropComplete(true);
                    }
                else
                    evt.rejectDrop();						// we can't handle anything else
        } catch( Exception e )
          {
          }
        originalScrollPane.getViewport().setBackground(SystemColor.controlHighlight);
    }
}
