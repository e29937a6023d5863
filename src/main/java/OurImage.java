/*
 * Wraps a BufferedImage together with an optional scroll pane to show it in. Pixels are read as
 * packed RGB or as three 0-255 components, with white returned outside the image. They are written
 * only where x and y are at least 1, so row 0 and column 0 keep their loaded values. Rows and
 * columns pass through the red channel as doubles so the filters can work one line at a time.
 */
import java.awt.image.BufferedImage;
import java.net.URL;

import javax.imageio.ImageIO;
import javax.swing.ImageIcon;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JScrollPane;
import javax.swing.SwingUtilities;

public class OurImage
{
    BufferedImage bufferedImage;
    JScrollPane displayFrame;

    OurImage() {}

    OurImage(String urlS)
    {
        displayFrame = null;
        try
            {
                URL url = new URL(urlS);
                BufferedImage read = ImageIO.read(url);
                // Held as 24-bit RGB, so that clones and zone labels keep exact colours (a GIF
                // is read with a palette).
                bufferedImage = new BufferedImage(read.getWidth(), read.getHeight(), BufferedImage.TYPE_INT_RGB);
                bufferedImage.getGraphics().drawImage(read, 0, 0, null);
            } catch (Exception ex) {
                // Any read failure, including ImageIO.read returning null for an unknown format,
                // surfaces as an IllegalArgumentException carrying the URL string.
                throw new IllegalArgumentException(urlS, ex);
            }
    }

    int getWidth() {
        return bufferedImage.getWidth();
    }

    int getHeight() {
        return bufferedImage.getHeight();
    }

    /**
     * Paints layer j of mask black where it is true and white where it is false. The mask is
     * indexed [x][y][layer] and must not be larger than the image; index 0 on either axis is left
     * unpainted.
     */
    final void mergeMask(boolean mask[][][], int j)
    {
        int xm=mask.length;  // array referencing
        int ym=mask[0].length;
        BufferedImage toFill = this.bufferedImage;
        for (int x=xm-1; x>0; x--)  // pixel by pixel doing
            for (int y=ym-1; y>0; y--)
                toFill.setRGB(x,y, (mask[x][y][j])?0x000000:0xffffff);
    }

    void putPixel(int x, int y, int[] rgb) {
        setPixel(x, y, rgb);
    }

    void setPixel(int x, int y, int[] rgb)
    {
        if ((x<1) || (y<1) || (x>=this.getWidth()) || (y>=this.getHeight()))
            return;

        // Components are expected in 0..255; for example, {255,0,128} packs to 0xFF0080, and a
        // larger value would carry into the next channel.
        int argb = rgb[0]*256*256 + rgb[1]*256 + rgb[2];
        this.bufferedImage.setRGB(x, y, argb);
    }

    void setPixel(int x, int y, int rgb)
    {
        if ((x<1) || (y<1) || (x>=this.getWidth()) || (y>=this.getHeight()))
            return;

        this.bufferedImage.setRGB(x, y, rgb);
    }

    void getRow(int y, double[] row)
    {
        // Only red is read, and row.length decides how many pixels are read; positions past the
        // width come back as 255.
        for (int i=0; i<row.length; i++) row[i] = getPixel(i,y)[0];
    }

    void getColumn(int x, double[] row)
    {
        for (int i=0; i<row.length; i++) row[i] = getPixel(x,i)[0];
    }

    void putRow(int y, double[] row)
    {
        for (int i=0; i<row.length; i++)
            {
                // The same truncated value goes to all three channels, giving gray; for example,
                // 127.9 becomes 127.
                int rgb[] = new int[3];
                rgb[0] = (int)row[i];
                rgb[1] = (int)row[i];
                rgb[2] = (int)row[i];
                setPixel(i, y, rgb);
            }
    }

    void putColumn(int x, double[] row)
    {
        for (int i=0; i<row.length; i++)
            {
                int rgb[] = new int[3];
                rgb[0] = (int)row[i];
                rgb[1] = (int)row[i];
                rgb[2] = (int)row[i];
                setPixel(x, i, rgb);
            }
    }

    public OurImage cloneImage()
    {
        OurImage imgcloned = new OurImage();
        //Cr\u00e9ation d'une BufferedImage vide
        BufferedImage clonedBuffer = new BufferedImage(getWidth(),getHeight(),bufferedImage.getType());
        imgcloned.bufferedImage = clonedBuffer;
        //Copie les donn\u00e9es de chaque pixel \u00e0 la nouvelle image
        // setData copies the pixels, so later edits to the clone leave the original unchanged.
        clonedBuffer.setData(bufferedImage.getRaster());
        return imgcloned;
    }


    int getInt(int x, int y)
    // Outside the image: white; alpha bits are masked out
    {
        if ((x<0) || (y<0) || (x>=this.getWidth()) || (y>=this.getHeight()))
            return 0xffffff;
        return this.bufferedImage.getRGB(x,y)&0xffffff;
    }

    int[] getPixel(int x, int y)
    {
        int rgb[] = new int[3];
        rgb[0] = 255; // Red
        rgb[1] = 255; // Green
        rgb[2] = 255; // Blue

        if ((x<0) || (y<0) || (x>=this.getWidth()) || (y>=this.getHeight()))
            return rgb;

        int argb = bufferedImage.getRGB(x, y);
        int red = (argb >> 16) & 0xff;
        int green = (argb >> 8) & 0xff;
        int blue = (argb) & 0xff;
        rgb[0] = red;
        rgb[1] = green;
        rgb[2] = blue;
        return rgb;
    }

    void attachDisplay(JScrollPane dv)
    {
        displayFrame = dv;
    }


    void detachDisplay()
    {
        displayFrame = null;
    }

    void display(String title)
    {
        display(this.bufferedImage, title);
    }

    void display()
    {
        display(this.bufferedImage, null);
    }

    /**
     * With a pane attached, the label is added to its viewport, which holds a single view, so the
     * new label replaces the one shown.
     */
    void display(BufferedImage image, String title)
    {
        // TODO: what to do if image is not the same as the one displayed?
        if (displayFrame == null)
        {
            // Without a pane, the image opens in a frame of its own, made visible later on the
            // Swing event thread.
            JFrame f = new JFrame("");
            f.getContentPane().add(new JLabel(new ImageIcon(image)));
            if (title != null) f.setTitle(title);
            f.pack();
            SwingUtilities.invokeLater(new Runnable() {
                    public void run() {
                        f.setLocationRelativeTo(null);
                        f.setVisible(true);
                    }
                });
        }
        else
            displayFrame.getViewport().add(new JLabel(new ImageIcon(image)), null);
    }
}
