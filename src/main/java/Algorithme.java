/*
 * Classifies each pixel into boolean layers in Lab space, then joins pixels that pass the red test
 * into labelled zones and keeps only zones whose size, shape and surrounding white and skin
 * content pass thresholds typed into the debug window. processAlgo drives the whole run on the
 * loaded image. rgb2Lab fills the mask, dilate then erode close it, Filler.zonifier labels the
 * zones, and createStats with createFinalMask filters them. A blur softens the resulting mask, and
 * remove uses it to grey out the kept zones in the corrected copy. Static helpers share data only
 * through the mask array and the stats table.
 */
import java.awt.image.BufferedImage;

public class Algorithme extends IOLayer {
	Algorithme() {}
	
	/**
	 * Does nothing when no image is loaded, and each optional display shows a mask as it stands at
	 * that stage, so the steps cannot be reordered without changing what is shown.
	 */
	final void processAlgo () {
		if (image!=null) {
			setStatus("Started");
			OurImage template = image.cloneImage();
			
			corrected = image.cloneImage();
			OurImage redMask = image.cloneImage();
			OurImage whiteMask = image.cloneImage();
			
			
			
			OurImage skinMask = image.cloneImage();
			OurImage skinMask2 = image.cloneImage();
			OurImage erodedMask = image.cloneImage();
			OurImage dilatedMask = image.cloneImage();
			
			// One flag per pixel per layer, with the layer meanings given in rgb2Lab; dilate reads
			// layer 0 and writes layer 1, and erode reads layer 1 and writes layer 0.
			boolean mask[][][] = new boolean [template.getWidth()][template.getHeight()][5];
			
			
			setStatus("Converting to lab");
			startTimer();
			ColorTools.rgb2Lab(image,mask);
			stopTimer("RGB to lab convertion");

			setStatus("Merging to display");
			if (dw.jRedMask.isSelected()) {
				redMask.mergeMask(mask,0);
				redMask.display("Red mask");
			}
			if (dw.jWhiteMask.isSelected()) {
				whiteMask.mergeMask(mask,2);
				whiteMask.display("White mask");
			}
			if (dw.jSkinMask.isSelected()) {
				skinMask.mergeMask(mask,3);
				skinMask.display("Skin 1");
				skinMask2.mergeMask(mask,4);
				skinMask2.display("Skin 2");
			}
			setStatus("Dilating");
			startTimer();
			// Must run before erode, because erode overwrites layer 0, which dilate reads;
			// together the two passes form a closing that fills one-pixel gaps in the red mask.
			dilate(mask);
			stopTimer(null);
			if (dw.jDilateMask.isSelected()) {
				dilatedMask.mergeMask(mask,1);
				dilatedMask.display("Dilated mask, computed time: "+deltaTime+" ms.");
			}
			setStatus("Eroding");
			startTimer();
			erode(mask);
			stopTimer(null);
			erodedMask.mergeMask(mask,0);
			if (dw.jErodeMask.isSelected())
				erodedMask.display("Eroded mask, computed time: "+deltaTime+" ms.");
			
			setStatus("Extracting zones");
			startTimer();
			// The returned count sizes the stats table, and each zone's pixels carry its label,
			// from 1 to that count, as their RGB value.
			int level = Filler.zonifier(erodedMask,0x000000);
			stopTimer("Extracting Zones");
				
			setStatus("Creating stats");
			startTimer();
			double stats [][] = createStats(erodedMask,mask,level);
			stopTimer("Creating stats");
			createFinalMask(erodedMask,stats);
				
			setStatus("Antialiasing the mask");
			startTimer();
			// The blur runs before remove, so zone edges blend gradually instead of switching
			// sharply from colour to grey.
			Gaussian.doQuickFiltering(erodedMask);
			stopTimer(null);
			remove(corrected,erodedMask);
			if (dw.jFinalMask.isSelected())
				erodedMask.display("Final mask, antialiating time: "+deltaTime+" ms.");
			corrected.attachDisplay(correctedScrollPane);
			corrected.display();
			setStatus("Finished");
			System.out.println("ended");
			save.setRolloverIcon(save2Icn);
			save.setPressedIcon(save3Icn);
			jTabbedPane1.setEnabledAt(1,true);
			jTabbedPane1.setSelectedIndex(1);
		}
	}
	
	/**
	 * A pixel whose 24-bit value is not white is read as a zone label, and the pixel becomes white
	 * when row label-1 has its keep flag cleared; row 0 and column 0 are never visited.
	 */
	public static void createFinalMask (OurImage levelBoard, double [][] stats) { // efface les zones rejetées (stats[..][5] == 0)
		BufferedImage bf = levelBoard.bufferedImage;
		int width = bf.getWidth();
		int height = bf.getHeight();
		int x,y,level;
		for (x = 1; x < width; x++)
			for (y = 1; y < height; y++) {
				level = bf.getRGB(x,y)&0xFFFFFF;
				if (level != 0xFFFFFF)
					if (stats[level-1][5] ==0)
						bf.setRGB(x,y,0xFFFFFF);
			}
	}
	
	/**
	 * Columns per zone: 0 area, 1 border pixels, 2 circularity, 3 skin count, 4 and 11 white
	 * counts, 5 keep flag, 6 to 9 min/max x and y, 10 aspect ratio. Minima start at the image size
	 * and maxima at 0, so the first border pixel sets them.
	 */
	public static double [][] initArray(OurImage levelBoard,int nbLevels) {
		double [][] stats;
		stats = new double [nbLevels][12];
		int width,height,i;
		width = levelBoard.getWidth();
		height = levelBoard.getHeight();
		for (i=0;i<nbLevels;i++) {
			stats[i][6] = width; // min x
			stats[i][7] = 0; // max x
			stats[i][8] = height;	// min y
			stats[i][9] = 0; // max y
		}
		return (stats);
	}
	
	public static void airPerimBounds (OurImage levelBoard, double [][] stats) { // valeurs : aire, perimetre, bornes
		int x,y,width,height,level;
		width = levelBoard.getWidth();
		height = levelBoard.getHeight();
		for (x = 1; x < width; x++)
			for (y = 1; y < height; y++) {
				level = levelBoard. getInt(x,y);
				if (level != 0xFFFFFF) {
						//assigne l'aire
					stats[level-1][0]++;
						//assigne le perimetre
					if (!((levelBoard.getInt(x+1,y) == level)
							&& (levelBoard.getInt(x+1,y+1) == level)
							&& (levelBoard.getInt(x+1,y-1) == level)
							&& (levelBoard.getInt(x-1,y+1) == level)
							&& (levelBoard.getInt(x-1,y-1) == level)
							&& (levelBoard.getInt(x-1,y) == level)
							&& (levelBoard.getInt(x,y-1) == level)
							&& (levelBoard.getInt(x,y+1) == level))) {
						stats[level-1][1]++;
						// Bounds are taken from border pixels only; this is enough, because a
						// zone's extreme pixel always has a neighbour outside the zone.
						if (x < stats[level-1][6])
							stats[level-1][6] = x ;
						if (x > stats[level-1][7])
							stats[level-1][7] = x;
						if (y < stats[level-1][8])
							stats[level-1][8] = y;
						if (y > stats[level-1][9])
							stats[level-1][9] = y;
					}
				}
			}
	}
	
	static void computeShapeThreshs (double stats [][], int nbLevels) {
		double minRoundness = Double.valueOf(DebugWin.jRoundNess.getText()).doubleValue();
		for (int i=0; i< nbLevels; i++) {
			
			// Aspect ratio as the larger of width over height and height over width. A zone one
			// pixel tall gives Infinity, and a single pixel gives 0/0 = NaN, which fails every
			// comparison below.
			if ((stats[i][7] - stats[i][6]) / (stats[i][9] - stats[i][8]) > 1) {
				stats[i][10] = (stats[i][7] - stats[i][6]) / (stats[i][9] - stats[i][8]);
			}
			else {
				stats[i][10] =(stats[i][9] - stats[i][8]) / (stats[i][7] - stats[i][6]);
			}
			
			stats[i][5]=1;
			
			// Circularity 4πA/P²; for example, area 100 with 36 border pixels gives 1256.6/1296 ≈
			// 0.97.
			stats[i][2] = 4 * Math.PI * stats[i][0] / Math.pow(stats[i][1], 2);
			
			if (stats[i][5]==1) 
				System.out.println("AAAAAA"+i+"   value:"+stats[i][5]+"aire:"+stats[i][0]+", perimetre:"+stats[i][1]+"roundness :"+ (stats[i][10] / stats[i][2]) +"min X:"+stats[i][6]+"max X:"+stats[i][7]+"min Y:"+stats[i][8]+"max Y:"+stats[i][9]);	
			
			
			// Each rule can only clear the flag, so a zone survives only if all three pass; with
			// aspect 5 and circularity 0.5, the ratio 10 exceeds 5.4 and the zone is rejected.
			if (stats[i][0]/stats[i][1] < minRoundness) stats[i][5]=0; // TODO rondeur
			if (stats[i][0] < 11 || stats[i][0] > 1000 ) stats[i][5]=0; // écarte les éléments de moins de 11 ou de plus de 1000 pixels
			if (stats[i][10] / stats[i][2] > 5.4) stats[i][5]=0;	
			
		}
		
	}
	
	/**
	 * The shape filter runs first, so the window counts below are done only for zones that still
	 * qualify.
	 */
	public static double [][] createStats(OurImage levelBoard, boolean mask [][][], int nbLevels) { 
		double [][] stats = initArray(levelBoard, nbLevels);
		
		airPerimBounds(levelBoard,stats);
		computeShapeThreshs(stats,nbLevels); 
		
		for (int i=0;i<nbLevels;i++) {
			double peau=0, white=0;
			if (stats[i][5]==1) {
				double deltaX = stats[i][7] - stats[i][6]; 
				double deltaY = stats[i][9] - stats[i][8] ;
				
				// White window: bounds widened by 1.5 widths sideways and half a height
				// vertically, then clamped. For x 50..60 and y 40..50 this gives x 35..75 and y
				// 35..55.
				int minX = (int)(stats[i][6] - 1.5 * deltaX);
				if (minX < 0) minX = 0;
				int maxX = (int)(stats[i][7] + 1.5 * deltaX);
				if (maxX > levelBoard.getWidth()-1) maxX = levelBoard.getWidth() -1;
				int minY = (int)(stats[i][8] - 0.5 * deltaY);
				if (minY < 0) minY = 0;
				int maxY = (int)(stats[i][9] + 0.5 * deltaY);
				if (maxY > levelBoard.getHeight()-1) maxY = levelBoard.getHeight() -1;
				
				// The window area uses max-min without +1, so for the example above it is 40*20 =
				// 800, minus the zone area.
				double areablanc = (maxX - minX) * (maxY - minY) - stats[i][0];
				
				
				for (int x = minX; x <= maxX; x++ )
					for (int y = minY;y <= maxY;y++)	
						if(mask[x][y][2])
							stats[i][4]++;
				
				
				// Skin window: widened by twice the width and height, giving x 30..80 and y
				// 20..70, an area of 2500, for the same zone.
				minX = (int)(stats[i][6] - 2 * deltaX);
				if (minX < 0) minX = 0;
				maxX = (int)(stats[i][7] + 2 * deltaX);
				if (maxX > levelBoard.getWidth()-1) maxX = levelBoard.getWidth() -1;
				minY = (int)(stats[i][8] - 2 * deltaY);
				if (minY < 0) minY = 0;
				maxY = (int)(stats[i][9] + 2 * deltaY);
				if (maxY > levelBoard.getHeight()-1) maxY = levelBoard.getHeight() -1;
				
				double areaskin = (maxX - minX) * (maxY - minY) - stats[i][0] ;
				
				for (int x = minX; x <= maxX; x++ )
					for (int y = minY;y <= maxY;y++) {
						if(mask[x][y][3])
							stats[i][3]++;
						if(mask[x][y][2])
							stats[i][11]++;
					}
				// Percentages of skin and white pixels in each window outside the zone. Zones
				// already rejected keep both at 0.
				peau = 100 *( stats[i][3] / areaskin);
				white = 100 *( stats[i][4] / areablanc);
			}
			
			// Parsed again for every zone; text that is not a number throws NumberFormatException
			// and aborts the whole run.
			double whiteThreshold = Double.valueOf(DebugWin.jWT.getText()).doubleValue();
			double skinThreshold = Double.valueOf(DebugWin.jST.getText()).doubleValue();
			if (stats[i][5]==1) 
				System.out.println("BBBBBBB"+i+"   value:"+stats[i][5]+"aire:"+stats[i][0]+", perimetre:"+stats[i][1]+"roundness :"+ (stats[i][10] / stats[i][2]) +"min X:"+stats[i][6]+"max X:"+stats[i][7]+"min Y:"+stats[i][8]+"max Y:"+stats[i][9]+"white:"+white+"peau"+peau);
			if (white < whiteThreshold) stats[i][5]=0;
			if (peau < skinThreshold) stats[i][5]=0;
			
			if (stats[i][5]==1) 
				System.out.println("CCCCCCC"+i+"   value:"+stats[i][5]+"aire:"+stats[i][0]+", perimetre:"+stats[i][1]+"roundness :"+ (stats[i][10] / stats[i][2]) +"min X:"+stats[i][6]+"max X:"+stats[i][7]+"min Y:"+stats[i][8]+"max Y:"+stats[i][9]+"white:"+white+"peau"+peau);
			}
		return stats;
	}

		
	/**
	 * Reads only the source and writes the clone, so one pass cannot spread its own changes. A
	 * pixel turns white if any of its eight neighbours has 255 in its first channel, which shrinks
	 * dark regions by one pixel; edge pixels are copied unchanged.
	 */
	public final static OurImage erode(OurImage source){
		int de=1;
		int[] pixel = new int[3];
		OurImage result=source.cloneImage();
		for(int x=de;x < source.getWidth()-de;x++){
			for(int y=de;y < source.getHeight()-de;y++){
				
				if ( (source.getPixel(x+de,y)[0]==255)
						|| (source.getPixel(x+de,y+de)[0]==255)
						|| (source.getPixel(x+de,y-de)[0]==255)
						|| (source.getPixel(x-de,y+de)[0]==255)
						|| (source.getPixel(x-de,y-de)[0]==255)
						|| (source.getPixel(x-de,y)[0]==255)
						|| (source.getPixel(x,y-de)[0]==255)
						|| (source.getPixel(x,y+de)[0]==255) )
				{
					pixel[0] = 0xFF;
					pixel[1] = 0xFF;
					pixel[2] = 0xFF;
					result.setPixel(x,y,pixel);
				}
			}
		}
		return result;
	}
	
	public final static void erode(boolean[][][] mask){
		final int xm = mask.length-1;
		final int ym = mask[0].length-1;
		for(int x=1;x < xm;x++){
			for(int y=1;y < ym;y++){
				// The centre pixel itself is not part of the AND, and edge rows and columns keep
				// their values from rgb2Lab.
				mask[x][y][0] = mask[x-1][y+1][1]
					&& mask[x-1][y][1]
					&& mask[x-1][y-1][1]
					&& mask[x][y+1][1]
					&& mask[x][y-1][1]
					&& mask[x+1][y+1][1]
					&& mask[x+1][y][1]
					&& mask[x+1][y-1][1];
			}
		}
	}
	
	/**
	 * Each pixel whose first channel is 0 blackens its eight neighbours in the copy; testing the
	 * source keeps the growth to one pixel.
	 */
	public final static OurImage dilate(OurImage source) {
		OurImage dilated = source.cloneImage();
		int[] pixel = new int[3];
		for(int x=1;x < source.getWidth()-1;x++) {
			for(int y=1;y < source.getHeight()-1;y++) {
				if ( source.getPixel(x,y)[0] == 0 ) {
					// Dilate
					pixel[0] = 0;
					pixel[1] = 0;
					pixel[2] = 0;
					dilated.setPixel(x+1,y,pixel);
					dilated.setPixel(x+1,y+1,pixel);
					dilated.setPixel(x+1,y-1,pixel);
					dilated.setPixel(x,y+1,pixel);
					dilated.setPixel(x,y-1,pixel);
					dilated.setPixel(x-1,y,pixel);
					dilated.setPixel(x-1,y+1,pixel);
					dilated.setPixel(x-1,y-1,pixel);
				}
			}
		}
		return dilated;
	}
	
	/**
	 * Layer 1 already holds a copy of layer 0, so the result is layer 0 grown by one pixel; layer
	 * 0 pixels on the image edge do not spread.
	 */
	public final static void dilate(boolean[][][] mask) {
		final int xm = mask.length-1;
		final int ym = mask[0].length-1;
		for(int x=1;x < xm;x++) {
			for(int y=1;y < ym;y++) {
				if ( mask[x][y][0] ) {
					mask[x-1][y+1][1] = true;
					mask[x-1][y][1] = true;
					mask[x-1][y-1][1] = true;
					mask[x][y+1][1] = true;
					mask[x][y-1][1] = true;
					mask[x+1][y+1][1] = true;
					mask[x+1][y][1] = true;
					mask[x+1][y-1][1] = true;
				}
			}
		}
	}

	/**
	 * Blends each pixel between its colour and a darkened grey, using the mask's first channel as
	 * the weight: 255 keeps the pixel, and 0 replaces it fully.
	 */
	public static void remove( OurImage original, OurImage alphaMask  ) { // image originale, image dont le masque de création sera ajouté
		// recoit alpha de 0 a 255, et ajoute le masque dessus
		
		double alpha = 0;
		int [] color = new int [3];
		double moyenne;
		
		for (int x = 0; x < alphaMask.getWidth() ; x++)
			for (int y = 0; y < alphaMask.getHeight() ; y++) {
				
				alpha = Math.pow ((double)alphaMask.getPixel(x,y)[0]/255,1);  // contraste
				
				color = original.getPixel(x,y);
				
				moyenne = (double) (color [0] + color [1] + color [2]) / 3 / 255;
				// Example: (200,50,50) has a mean of 0.392, and 0.392^1.8 ≈ 0.185 gives 47, so at
				// alpha 0 the pixel becomes (47,47,47).
				moyenne = Math.pow (moyenne, 1.8)*255; // desaturation
				for (int z =0; z < 3 ; z++) {
					color [z] = (int)(color [z] * alpha + (1-alpha) * moyenne);	
				}
				
				original.setPixel(x,y,color);
			}
	}
}
