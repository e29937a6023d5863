import java.util.LinkedList;
import java.util.Vector;

public class Filler {
    private static int nx; // largeur de l'image selectionnée
    private static int ny; // hauteur de l'image selectionnée
                           // TODO: attention, un dot qui ne se trouve pas dans un masque englobé est suceptible d'y entrer
    private static Vector AllDots;

    //On rempli la zone avec la couleur de dest
    public static void doFiller(OurImage image, int x, int y, int dest) {
        // The color at the seed decides the region; dest must differ from it, or filled pixels
        // still match and keep being queued.
        int source = image.getInt(x, y);
        nx = image.getWidth();
        ny = image.getHeight();
        // Breadth-first queue of pixels whose neighbours still need checking.
        LinkedList AllDots = new LinkedList();
        AllDots.add(new Dot(x, y));

        while (AllDots.size() > 0) {
            fillDots(image, source, dest, (Dot)AllDots.removeFirst(),
                    AllDots);
        }
    }

    // On cherche et rempli sur l'ensemble de l'image
    public static int zonifier(OurImage image, int colorDetect) {
        nx = image.getWidth();
        ny = image.getHeight();
        int level = 0;
        // Row 0 and column 0 are skipped, since fillDots never paints them.
        for (int y=1; y<ny; y++) {
            for (int x=1; x<nx; x++) {
                // Pixels already relabelled no longer equal colorDetect, so each region is filled
                // only once.
                if (image.getInt(x, y) == colorDetect) {
                    level++;
                    // The label equal to colorDetect is skipped: it would still match and be
                    // queued forever.
                    if (level == colorDetect) level++;
                    doFiller(image, x, y, level);
                }
            }
        }
        return level;
    }

    /**
     * Needs nx and ny already set, which doFiller does. A neighbour is painted before it is
     * queued, so it never matches source again and is never queued twice.
     */
    public static void fillDots(OurImage image, int source, int dest,
                                Dot dot, LinkedList AllDots) {

        int x = dot.x;
        int y = dot.y;
        if ((x>0) & (x<nx) & (y>0) & (y<ny))
            {
                image.setPixel(x, y, dest);

                if (image.getInt(x + 1, y) == source) {
                    image.setPixel(x + 1, y, dest);
                    AllDots.add(new Dot(x + 1, y));
                }
                if (image.getInt(x - 1, y) == source) {
                    image.setPixel(x - 1, y, dest);
                    AllDots.add(new Dot(x - 1, y));
                }
                if (image.getInt(x, y + 1) == source) {
                    image.setPixel(x, y + 1, dest);
                    AllDots.add(new Dot(x, y + 1));
                }
                if (image.getInt(x, y - 1) == source) {
                    image.setPixel(x, y - 1, dest);
                    AllDots.add(new Dot(x, y - 1));
                }
            }
    }
}
