/*
 * Unit tests for the image steps of the correction, each built on small made-up OurImage pictures
 * or boolean mask arrays from image and fill, then checked pixel by pixel against the expected
 * region. The @Before method builds a DebugWin so the shared threshold fields hold their default
 * text in every test. The tests cover erosion and dilation, flood fill and zone labelling in
 * Filler, zone filtering by statistics, the Gaussian mask and filtering, Lab classification and
 * the final darkening step.
 */
import static org.junit.Assert.*;

import java.awt.image.BufferedImage;

import org.junit.Before;
import org.junit.Test;

/**
 * The steps that the correction rests on, each on a small made-up image.
 */
public class RulesTest {
    /**
     * Runs before each test, so a threshold typed into the shared fields by an earlier test does
     * not carry over.
     */
    @Before
    public void defaultThresholds() {
        new DebugWin(); // its jbInit gives the shared threshold fields their default text
    }

    /**
     * Wraps a w x h TYPE_INT_RGB image in OurImage and paints all of it one colour; fill takes
     * inclusive bounds, hence w - 1 and h - 1.
     */
    static OurImage image(int w, int h, int rgb) {
        OurImage img = new OurImage();
        img.bufferedImage = new BufferedImage(w, h, BufferedImage.TYPE_INT_RGB);
        fill(img, 0, 0, w - 1, h - 1, rgb);
        return img;
    }

    /**
     * Both corners are included, so fill(img, 10, 10, 19, 19, c) paints 10 x 10 pixels.
     */
    static void fill(OurImage img, int x0, int y0, int x1, int y1, int rgb) {
        for (int x = x0; x <= x1; x++)
            for (int y = y0; y <= y1; y++)
                img.bufferedImage.setRGB(x, y, rgb);
    }

    /**
     * True when both coordinates lie in the inclusive square from..to, the shape every expected
     * region in these tests takes.
     */
    static boolean inside(int x, int y, int from, int to) {
        return x >= from && x <= to && y >= from && y <= to;
    }

    @Test
    public void erodeAndDilateMoveTheEdgesOfABlackSquareByOnePixel() {
        OurImage square = image(30, 30, 0xFFFFFF);
        // A 10 x 10 black square at 10..19 on white: erosion should leave 11..18 black and
        // dilation should grow it to 9..20.
        fill(square, 10, 10, 19, 19, 0);
        OurImage eroded = Algorithme.erode(square);
        OurImage dilated = Algorithme.dilate(square);
        for (int x = 0; x < 30; x++)
            for (int y = 0; y < 30; y++) {
                // Membership in the expected square must match blackness in both directions, so a
                // missing pixel and a stray black pixel both fail.
                assertEquals("eroded " + x + "," + y, inside(x, y, 11, 18), eroded.getInt(x, y) == 0);
                assertEquals("dilated " + x + "," + y, inside(x, y, 9, 20), dilated.getInt(x, y) == 0);
            }
    }

    @Test
    public void dilateThenErodeClosesAOnePixelGapInTheRedMask() {
        // Layers 0 and 1 hold the same 10 x 10 square with a one-pixel hole at 10,10.
        boolean[][][] mask = new boolean[20][20][5];
        for (int x = 5; x <= 14; x++)
            for (int y = 5; y <= 14; y++)
                mask[x][y][0] = mask[x][y][1] = !(x == 10 && y == 10);
        // Order matters: dilating first closes the hole, and the erosion after it pulls the grown
        // border back to exactly 5..14.
        Algorithme.dilate(mask);
        Algorithme.erode(mask);
        for (int x = 0; x < 20; x++)
            for (int y = 0; y < 20; y++)
                assertEquals(x + "," + y, inside(x, y, 5, 14), mask[x][y][0]);
    }

    @Test
    public void doFillerFillsTheRegionOfTheImageItIsGiven() {
        Filler.zonifier(image(5, 5, 0xFFFFFF), 0); // a smaller image seen last
        OurImage img = image(30, 30, 0xFFFFFF);
        fill(img, 10, 10, 19, 19, 0);
        // Filling from 12,12 inside the square should turn only 10..19 green, so the fill must be
        // bounded by this 30 x 30 image and not by the 5 x 5 one zonifier saw last.
        Filler.doFiller(img, 12, 12, 0x00FF00);
        for (int x = 0; x < 30; x++)
            for (int y = 0; y < 30; y++)
                assertEquals(x + "," + y, inside(x, y, 10, 19) ? 0x00FF00 : 0xFFFFFF, img.getInt(x, y));
    }

    @Test
    public void zonifierLabelsEachBlobInTurn() {
        OurImage img = image(30, 30, 0xFFFFFF);
        fill(img, 3, 3, 6, 6, 0);
        fill(img, 15, 20, 25, 22, 0);
        // Two separate blobs: the count is 2, the blob at 3..6 takes label 1, the one at 15..25
        // takes label 2, and white is left alone.
        assertEquals(2, Filler.zonifier(img, 0));
        assertEquals(1, img.getInt(4, 4));
        assertEquals(2, img.getInt(25, 22));
        assertEquals(0xFFFFFF, img.getInt(10, 10));
    }

    @Test(timeout = 5000)
    public void zonifierCountsABlobOnTheEdgeOnceAndNeverLabelsWithTheColourItLooksFor() {
        OurImage corner = image(30, 30, 0xFFFFFF);
        fill(corner, 0, 0, 4, 4, 0);
        // A blob touching the 0,0 corner must still be counted once.
        assertEquals(1, Filler.zonifier(corner, 0));

        OurImage ones = image(30, 30, 0xFFFFFF);
        fill(ones, 3, 3, 6, 6, 1);
        // When the colour sought is 1, the one blob is expected to take label 2 and the return
        // value is 2, so the return value follows the last label rather than the blob count.
        assertEquals(2, Filler.zonifier(ones, 1));
        assertEquals(2, ones.getInt(4, 4));
    }

    /**
     * Fills only the slots computeShapeThreshs is given here: area at 0, perimeter at 1, and a
     * bounding box 10..10+width and 20..20+height at 6 to 9; slot 5 is where the keep flag is read
     * back.
     */
    static double[] zone(double area, double perimeter, double width, double height) {
        double[] stats = new double[12];
        stats[0] = area;
        stats[1] = perimeter;
        stats[6] = 10;
        stats[7] = 10 + width;
        stats[8] = 20;
        stats[9] = 20 + height;
        return stats;
    }

    @Test
    public void computeShapeThreshsKeepsOnlyEyeSizedRoundZones() {
        double[][] stats = {
            zone(105, 40, 10, 10), // a pupil
            zone(10, 8, 3, 3), // under 11 pixels
            zone(11, 8, 3, 3),
            zone(1000, 120, 35, 35),
            zone(1001, 120, 35, 35), // over 1000 pixels
            zone(40, 40, 10, 10), // area / perimeter 1, under the Roundness field's 1.1
            zone(200, 80, 60, 10), // aspect 6 / circularity 0.39, over 5.4
            zone(200, 80, 10, 60), // the same, standing
        };
        Algorithme.computeShapeThreshs(stats, stats.length);
        // Expected slot-5 flags in row order: the pupil, whose area over perimeter is 105 / 40 =
        // 2.6, and both inclusive area bounds, 11 and 1000, are kept.
        double[] kept = {1, 0, 1, 1, 0, 0, 0, 0};
        for (int i = 0; i < stats.length; i++)
            assertEquals("zone " + i, kept[i], stats[i][5], 0);
    }

    /** Zone 1 of the board, with skin all around it and, if asked, a patch of white beside it. */
    static double keptByCreateStats(OurImage board, boolean skin, boolean white) {
        // White is a 5 x 8 patch at x 16..20, left of the zone at 26..33; skin covers every pixel
        // that is neither zone 1 nor white, so the two never overlap.
        boolean[][][] mask = new boolean[60][60][5];
        for (int x = 0; x < 60; x++)
            for (int y = 0; y < 60; y++) {
                mask[x][y][2] = white && x >= 16 && x <= 20 && y >= 26 && y <= 33;
                mask[x][y][3] = skin && board.getInt(x, y) != 1 && !mask[x][y][2];
            }
        // Reads slot 5, the keep flag, of the first row, which stands for zone 1.
        return Algorithme.createStats(board, mask, 1)[0][5];
    }

    @Test
    public void createStatsWantsWhiteAndSkinAroundAZoneAndCreateFinalMaskErasesTheRejected() {
        OurImage board = image(60, 60, 0xFFFFFF);
        fill(board, 26, 26, 33, 33, 1);
        // The zone is kept only with both skin and white around it; dropping either one rejects
        // it.
        assertEquals(1, keptByCreateStats(board, true, true), 0);
        assertEquals(0, keptByCreateStats(board, true, false), 0);
        assertEquals(0, keptByCreateStats(board, false, true), 0);

        fill(board, 40, 40, 45, 45, 2);
        double[][] stats = new double[2][12];
        // Row 0, zone 1, is flagged kept while row 1, zone 2, stays 0, so createFinalMask should
        // keep label 1 and turn zone 2 back to white.
        stats[0][5] = 1;
        Algorithme.createFinalMask(board, stats);
        assertEquals(1, board.getInt(30, 30));
        assertEquals(0xFFFFFF, board.getInt(42, 42));
    }

    @Test
    public void gaussianMaskMirrorAndFiltering() {
        double[] taps = Gaussian.doGaussianMask(1, 3);
        assertEquals(5, taps.length); // the outer taps, 0.0044, are under MIN_RATIO
        assertEquals(1, taps[0] + taps[1] + taps[2] + taps[3] + taps[4], 1e-9);
        // 0.399 is the normal density at 0 for sigma 1, and 0.991 is the sum of the five kept
        // taps, 0.399 + 2 x 0.242 + 2 x 0.054, so the taps are normalised to 1.
        assertEquals(0.399 / 0.991, taps[2], 1e-3);

        double[] t = {0, 1, 2, 3, 4};
        // Indices reflect about the ends without repeating the edge value: -1 reads t[1], 5 reads
        // t[3], and 9 reflects about 4 to -1, then to 1.
        assertEquals(1, Gaussian.mirror(t, -1), 0);
        assertEquals(3, Gaussian.mirror(t, 5), 0);
        assertEquals(1, Gaussian.mirror(t, 9), 0);

        OurImage flat = image(20, 20, 0x646464);
        // A uniform grey must come out unchanged everywhere, borders included, so neither the
        // rounding of the weights nor the edge handling may shift a value.
        Gaussian.doGaussianFiltering(flat, 2, 6);
        for (int x = 0; x < 20; x++)
            for (int y = 0; y < 20; y++)
                assertEquals(x + "," + y, 0x646464, flat.getInt(x, y));
    }

    @Test
    public void rgb2LabClassesPupilScleraAndSkinWithTheDefaultThresholds() {
        OurImage img = image(4, 1, 0);
        img.bufferedImage.setRGB(0, 0, 0xC81E1E); // pupil 200,30,30
        img.bufferedImage.setRGB(1, 0, 0xDCDCDC); // sclera 220,220,220
        img.bufferedImage.setRGB(2, 0, 0xE0AC8C); // skin 224,172,140
        boolean[][][] mask = new boolean[4][1][5];
        ColorTools.rgb2Lab(img, mask);
        // The pupil sets layers 0 and 1, the sclera layer 2, and the skin layer 3; the black
        // fourth pixel sets none.
        assertArrayEquals(new boolean[] {true, true, false, false, false}, mask[0][0]);
        assertArrayEquals(new boolean[] {false, false, true, false, false}, mask[1][0]);
        assertArrayEquals(new boolean[] {false, false, false, true, false}, mask[2][0]);
        assertArrayEquals(new boolean[5], mask[3][0]);
    }

    @Test
    public void removeGreysAndDarkensOnlyUnderTheBlackOfTheMask() {
        OurImage photo = image(4, 4, 0xC81E1E);
        OurImage mask = image(4, 4, 0xFFFFFF);
        // Only 2,2 is black in the mask, so only that photo pixel may change.
        mask.setPixel(2, 2, 0);
        Algorithme.remove(photo, mask);
        assertEquals(0xC81E1E, photo.getInt(1, 1));
        // The mean of 200, 30 and 30 is about 86.7, and (86.7 / 255)^1.8 * 255 is about 36.6,
        // expected as 36 in all three channels.
        assertArrayEquals(new int[] {36, 36, 36}, photo.getPixel(2, 2)); // (mean / 255)^1.8 * 255
    }
}
