/*
 * Converts every pixel to CIE L*a*b* and tests it against ranges read from the debug window,
 * writing one flag per test into the mask; extractRed applies a fixed byte-range test directly to
 * the image.
 */
import java.awt.image.BufferedImage;

public class ColorTools {
	public static final void rgb2Lab(OurImage image,boolean [][][] mask) { // 0 : Red, 1 : Red Extended, 2 : White, 3 : Skin
		final double T = 0.008856;
		final int xm = image.getWidth();
		final int ym = image.getHeight();
		int x,y;
		int argb;
		double R, G, B; //RGB values 0 - 1
		double X, Y, Z; //XYZ from RGB
		double fX, fY, fZ;
		double Y3;
		double L, a, b; //lab

		// Every bound is parsed once per call; text that is not a number throws
		// NumberFormatException before any pixel is written. Every test uses strict inequalities.
		final double RFA = Double.valueOf(DebugWin.jRFA.getText()).doubleValue() ;
		final double RFB = Double.valueOf(DebugWin.jRFB.getText()).doubleValue() ;
		
		final double RTA = Double.valueOf(DebugWin.jRTA.getText()).doubleValue() ;
		final double RTB = Double.valueOf(DebugWin.jRTB.getText()).doubleValue() ;
		
		final double WFL = Double.valueOf(DebugWin.jWFL.getText()).doubleValue() ;
		final double WFA = Double.valueOf(DebugWin.jWFA.getText()).doubleValue() ;
		final double WFB = Double.valueOf(DebugWin.jWFB.getText()).doubleValue() ;

		
		final double WTL = Double.valueOf(DebugWin.jWTL.getText()).doubleValue() ;
		final double WTA = Double.valueOf(DebugWin.jWTA.getText()).doubleValue() ;
		final double WTB = Double.valueOf(DebugWin.jWTB.getText()).doubleValue() ;

		final double SFL = Double.valueOf(DebugWin.jSFL.getText()).doubleValue() ;
		final double SFA = Double.valueOf(DebugWin.jSFA.getText()).doubleValue() ;
		final double SFB = Double.valueOf(DebugWin.jSFB.getText()).doubleValue() ;

		final double STL = Double.valueOf(DebugWin.jSTL.getText()).doubleValue() ;
		final double STA = Double.valueOf(DebugWin.jSTA.getText()).doubleValue() ;
		final double STB = Double.valueOf(DebugWin.jSTB.getText()).doubleValue() ;


		
		BufferedImage bufferedImage = image.bufferedImage;
			
		x = xm;
		while( --x >= 0) {
			y = ym;
			while( --y >= 0) {
				
				argb = bufferedImage.getRGB(x,y);
				// Channels are scaled to 0..1 with no gamma step. Each XYZ row sums to 1, so white
				// (1,1,1) gives X=Y=Z=1 and hence L=100 and a=b=0.
				R = ((double)((argb>>16) & 0xFF) / 255);
				G = ((double)((argb>>8) & 0xFF) / 255);
				B =	((double)(argb & 0xFF) / 255);
				
				// RGB -> XYZ
				X = 0.43395276 * R + 0.37621941 * G + 0.18982783 * B ;
				Y = 0.212671 * R + 0.71516 * G + 0.072169 * B;
				Z = 0.01775791 * R + 0.10947652 * G + 0.87276557 * B;
				
				// L*a*b*
				if (X > T)
					fX = Math.pow(X,0.33333333333) ;
				else
					fX = (7.787 * X) + 0.13793103448;
				
				// T, 7.787, 16/116 and 903.3 are the CIE Lab constants for the linear segment used
				// for very dark values.
				Y3 = Math.pow(Y,0.33333333333) ;
				if (Y > T) {
					fY = Y3;
				}
				else {
					fY = (7.787 * Y) + 0.13793103448;
				}
					
				if (Y > T)
					L = (116 * Y3) -16;
				else
					L = 903.3 * Y;
				
					
				if (Z > T)
					fZ = Math.pow(Z,0.33333333333) ;
				else
					fZ = (7.787 * Z) + 0.13793103448; 
					
				// Example: pure red gives X≈0.434, Y≈0.213, Z≈0.018, hence L≈53, a≈80 and b≈67.
				a = 500 * ( fX - fY );
				b = 200 * ( fY - fZ );
				
				// RED CLASSIFIER
				mask [x][y][0] = ((b < RTB)&&(b >RFB)&&(a>RFA)&&(a<RTA));
				// Layer 1 starts as a copy of the red flags, so dilation can only add pixels to
				// it.
				mask [x][y][1] = mask [x][y][0];
				// WHITE CLASSIFIER

				
				mask [x][y][2] = ((L > WFL)&&(L<WTL)&&(a>WFA)&&(a<WTA)&&(b>WFB)&&(b<WTB));
				
				// SKIN CLASSIFIER

				
				mask [x][y][3] = ((L > SFL)&&(L<STL)&&(a>SFA)&&(a<STA)&&(b>SFB)&&(b<STB));
			}
		}
	}
	
	
	

	
	/**
	 * Overwrites the image in place, testing the second and lowest bytes of each pixel: pixels
	 * with the second byte in 24..119 and the low byte below 43 become 0 (black), and all others
	 * become white.
	 */
	static void extractRed(OurImage image) {
		final int xm = image.getWidth();
		final int ym = image.getHeight();
		int x,y,A,B;
 		int argb;
		BufferedImage bufferedImage = image.bufferedImage;
		for(x=0;x < xm;x++)
			for(y=0;y < ym;y++) {
				argb = bufferedImage.getRGB(x,y);
				A	= ((argb >> 8)&0xFF);
				B  =(argb &0xFF);
				
				if ((A > 23)&&(A < 120)&&(B > -27)&&(B < 43))
					bufferedImage.setRGB(x,y,0);
				else
					bufferedImage.setRGB(x,y,0xFFFFFF);
			}
	}
	
	
	}
