/*
 * Blurs an OurImage in one of two ways: a fixed 5x5 convolution over the whole BufferedImage, or a
 * separable Gaussian built from sigma and a half-length that runs over every row and then every
 * column. The separable path reads only the red channel and writes it back to all three channels,
 * so its result is gray.
 */
import java.awt.image.BufferedImage;
import java.awt.image.ConvolveOp;
import java.awt.image.Kernel;

public class Gaussian {
    /**
     * Mask samples at or below this value are dropped, which shortens the kernel when sigma is
     * small.
     */
    private static double MIN_RATIO = 0.01;

    public static void doQuickFiltering(OurImage img)
    {
        float[] Mask = {0.0030f, 0.0133f, 0.0219f, 0.0133f, 0.0030f, 0.0133f, 0.0596f,
                        0.0983f, 0.0596f, 0.0133f, 0.0219f, 0.0983f, 0.1621f, 0.0983f,
                        0.0219f, 0.0133f, 0.0596f, 0.0983f, 0.0596f, 0.0133f, 0.0030f,
                        0.0133f, 0.0219f, 0.0133f, 0.0030f};
        Kernel k = new Kernel(5, 5, Mask);
        ConvolveOp op = new ConvolveOp(k, ConvolveOp.EDGE_NO_OP, null);

        // ConvolveOp refuses to write into its own source, so a new image of the same size and
        // type receives the result and then replaces the wrapped one.
        BufferedImage b = new BufferedImage(img.getWidth(),
                                            img.getHeight(),
                                            img.bufferedImage.getType());
        op.filter(img.bufferedImage, b);
        img.bufferedImage = b;
    }

    public static void doGaussianFiltering(OurImage img, double sigma, int mask_length)
    {
        double[] mask = doGaussianMask(sigma, mask_length);
        doFilteringLByL_Recursive(img, mask);
    }

    private static void average3(double[] in, double[] out)
    {
        // Low-pass filter
        int n = in.length;
        out[0] = (in[0]+2*in[1]) / 3.0;
        for (int k=1; k<n-1; k++)
            out[k] = (in[k-1]+in[k]+in[k+1]) / 3.0;
        out[n-1] = (in[n-1]+2*in[n-2]) / 3.0;
    }

    /**
     * Samples the Gaussian density at integer offsets -mask_length..mask_length, keeps those above
     * MIN_RATIO and scales them to sum 1. For sigma=1 and mask_length=3 the outer pair (0.0044) is
     * dropped, and the five kept samples sum to 0.991, giving a centre weight of 0.403. The kept
     * taps stay symmetric, and their count is odd. If no sample exceeds 0.01, the array is empty.
     */
    public static double[] doGaussianMask(double sigma, int mask_length)
    {
        int     nbElements = 0;
        double[] MaskT = new double[2*mask_length+1];
        for (int i=0; i<MaskT.length; i++)
            {
                double x = i-mask_length;
                MaskT[i] = 1 / (sigma * Math.sqrt(2 * Math.PI)) *
                    Math.exp(-x*x /(2*sigma*sigma));
                if (MaskT[i]>MIN_RATIO) nbElements++;
            }
        double[] Mask0 = new double[nbElements];
        int increment = 0;
        for (int i=0; i<MaskT.length; i++)
            if (MaskT[i]>MIN_RATIO) {
                Mask0[increment] = MaskT[i];
                System.out.println(Mask0[increment]);
                increment++;
            }
        double sum = 0;
        for (int i=0; i<Mask0.length; i++) sum += Mask0[i];
        for (int i=0; i<Mask0.length; i++) Mask0[i] /= sum;
        return Mask0;
    }


    /**
     * Columns are filtered after rows and read the row-filtered values, so the two 1D passes act
     * as one 2D blur; values are truncated to int between passes.
     */
    public static void doFilteringLByL_Recursive(OurImage img, double[] mask)
    {
        int nx = img.getWidth();
        int ny = img.getHeight();
        // horizontal scans
        double[] rowin = new double[nx];
        double[] rowout = new double[nx];
        for (int y=0; y<ny; y++)
            {
                img.getRow(y, rowin);
                doFilteringL(rowin, rowout, mask);
                img.putRow(y, rowout);
            }

        // vertical scans
        double[] colin = new double[ny];
        double[] colout = new double[ny];
        for (int x=0; x<nx; x++)
            {
                img.getColumn(x, colin);
                doFilteringL(colin, colout, mask);
                img.putColumn(x, colout);
            }
    }

    private static void doFilteringL(double[] vin, double[] vout, double[] mask)
    {
        for (int i=0; i<vin.length; i++)
            {
                vout[i] = 0;
                for (int j=0; j<mask.length; j++)
                    vout[i] += mirror(vin, i+j-(mask.length-1)/2) * mask[j];
            }
    }

    /**
     * N must be at least 2, since otherwise 2*N-2 is zero. With N=5, m=-2 reads t[2], m=6 reads
     * t[8-6]=t[2], and m=9 reads t[1].
     */
    static double mirror(double[] t, int m)
    // Perform symmetric boundary conditions
    {
        int N = t.length;

        // Indices left of 0 are mirrored around 0
        m = Math.abs(m);
        // The mirror period is 2*N-2 and not 2*N
        m %= 2*N-2;
        // Indices right of N-1 are mirrored around N-1
        if (m>N-1) m=2*(N-1)-m;
        return t[m];

    }
}
