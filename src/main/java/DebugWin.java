/*
 * Builds a fixed-size debug window with numeric threshold fields grouped into titled panels (red,
 * white, skin, other) and a column of mask check boxes. The constructor runs jbInit once. jbInit
 * attaches the shared DoubleVerifier to the threshold fields, creates etched titled borders,
 * places each shown component by absolute bounds under null layouts, and then nests fields in
 * panels and panels in the content pane. The threshold fields are static, so their text belongs to
 * the class rather than to one window and can be read without a DebugWin reference, while the
 * check boxes are per-instance fields.
 */
import java.awt.Color;
import java.awt.Dimension;
import java.awt.HeadlessException;
import java.awt.Rectangle;

import javax.swing.BorderFactory;
import javax.swing.JCheckBox;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.border.Border;
import javax.swing.border.TitledBorder;

public class DebugWin extends JFrame {
	/**
	 * One verifier instance serves every field it is attached to. It has no fields of its own: it
	 * only tries Double.valueOf on the field's text, returning true on success and otherwise
	 * setting the text to "0" and returning false.
	 */
	DoubleVerifier dv = new DoubleVerifier();

	TitledBorder titledBorder1;

	TitledBorder titledBorder2;

	/**
	 * The six mask check boxes live in the Display panel (jPanel4), stacked 28 pixels apart at x
	 * 26, from y 42 down to y 182.
	 */
	JCheckBox jRedMask = new JCheckBox();

	JCheckBox jWhiteMask = new JCheckBox();

	JCheckBox jSkinMask = new JCheckBox();

	JCheckBox jErodeMask = new JCheckBox();

	JCheckBox jDilateMask = new JCheckBox();

	JCheckBox jFinalMask = new JCheckBox();

	JPanel jPanel1 = new JPanel();

	Border border1;

	TitledBorder titledBorder3;

	JLabel jLabel1 = new JLabel();

	JLabel jLabel2 = new JLabel();

	JLabel jLabel3 = new JLabel();

	JLabel jLabel4 = new JLabel();

	JLabel jLabel5 = new JLabel();

	/**
	 * Red threshold fields, placed in jPanel1. R marks the red panel, F or T the From or To row,
	 * and L, a or b the column heading above the field. Being static, one set is shared by every
	 * DebugWin. A Swing component has a single parent, so building a second window moves these
	 * fields into its panels.
	 */
	static JTextField jRFL = new JTextField();

	static JTextField jRFA = new JTextField();

	static JTextField jRFB = new JTextField();

	static JTextField jRTL = new JTextField();

	static JTextField jRTA = new JTextField();

	static JTextField jRTB = new JTextField();

	/**
	 * White threshold fields in jPanel2 follow the same naming, plus jWT, the lone field on the
	 * Thresh row.
	 */
	static JTextField jWTB = new JTextField();

	static JTextField jWT = new JTextField();

	static JTextField jWFB = new JTextField();

	static JTextField jWFA = new JTextField();

	static JTextField jWFL = new JTextField();

	static JTextField jWTA = new JTextField();

	static JTextField jWTL = new JTextField();

	/**
	 * Skin threshold fields in jPanel3 use the same scheme, with jST on the Thresh row.
	 */
	static JTextField jSTB = new JTextField();

	static JTextField jST = new JTextField();

	static JTextField jSFB = new JTextField();

	static JTextField jSFA = new JTextField();

	static JTextField jSFL = new JTextField();

	static JTextField jSTA = new JTextField();

	static JTextField jSTL = new JTextField();

	/**
	 * Single numeric field in the Other panel (jPanel10), seeded with 1.1 and checked by the same
	 * verifier as the thresholds.
	 */
	static JTextField jRoundNess = new JTextField();

	JLabel jLabel7 = new JLabel();

	JLabel jLabel8 = new JLabel();

	JLabel jLabel9 = new JLabel();

	JPanel jPanel2 = new JPanel();

	JLabel jLabel10 = new JLabel();

	JLabel jLabel11 = new JLabel();

	JLabel jLabel12 = new JLabel();

	JLabel jLabel13 = new JLabel();

	JLabel jLabel14 = new JLabel();

	JLabel jLabel15 = new JLabel();

	JPanel jPanel3 = new JPanel();

	JLabel jLabel16 = new JLabel();

	JLabel jLabel17 = new JLabel();

	JLabel jLabel18 = new JLabel();

	JPanel jPanel4 = new JPanel();

	Border border2;

	TitledBorder titledBorder4;

	JCheckBox maskBox6 = new JCheckBox();

	JPanel jPanel5 = new JPanel();

	JCheckBox maskBox7 = new JCheckBox();

	JCheckBox maskBox8 = new JCheckBox();

	JCheckBox maskBox9 = new JCheckBox();

	JCheckBox maskBox10 = new JCheckBox();

	JCheckBox maskBox11 = new JCheckBox();

	JCheckBox maskBox12 = new JCheckBox();

	JPanel jPanel6 = new JPanel();

	JCheckBox maskBox13 = new JCheckBox();

	JCheckBox maskBox14 = new JCheckBox();

	JCheckBox maskBox15 = new JCheckBox();

	JCheckBox maskBox16 = new JCheckBox();

	JCheckBox maskBox17 = new JCheckBox();

	JCheckBox maskBox18 = new JCheckBox();

	JPanel jPanel7 = new JPanel();

	JCheckBox maskBox19 = new JCheckBox();

	JCheckBox maskBox20 = new JCheckBox();

	JCheckBox maskBox21 = new JCheckBox();

	JCheckBox maskBox22 = new JCheckBox();

	JCheckBox maskBox23 = new JCheckBox();

	JCheckBox maskBox24 = new JCheckBox();

	JPanel jPanel8 = new JPanel();

	JCheckBox maskBox25 = new JCheckBox();

	JCheckBox maskBox26 = new JCheckBox();

	JCheckBox maskBox27 = new JCheckBox();

	JCheckBox maskBox28 = new JCheckBox();

	JCheckBox maskBox29 = new JCheckBox();

	Border border3;

	TitledBorder titledBorder5;

	Border border4;

	TitledBorder titledBorder6;

	JCheckBox maskBox30 = new JCheckBox();

	JPanel jPanel9 = new JPanel();

	JCheckBox maskBox31 = new JCheckBox();

	JCheckBox maskBox32 = new JCheckBox();

	JCheckBox maskBox33 = new JCheckBox();

	JCheckBox maskBox34 = new JCheckBox();

	JCheckBox maskBox35 = new JCheckBox();

	JPanel jPanel10 = new JPanel();

	Border border5;

	TitledBorder titledBorder7;

	JLabel jLabel19 = new JLabel();

	JTextField jTextField112 = new JTextField();

	JLabel jLabel6 = new JLabel();

	/**
	 * HeadlessException can come from the implicit JFrame constructor when no display is
	 * available. Any exception from jbInit is printed and swallowed, so the caller still gets a
	 * frame, possibly with only part of its components configured.
	 */
	public DebugWin() throws HeadlessException {
		try {
			jbInit();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Builds the component tree in four passes: verifiers, borders, bounds and text per component,
	 * then containment. Bounds are relative to the parent container, so a field at (84, 44) sits
	 * 84 pixels right of its panel's left edge, not the window's.
	 */
	private void jbInit() throws Exception {
		// Absolute bounds don't adapt to resizing, so the frame size is locked. A width of 551
		// leaves room for the right column of panels, which ends at x 349 + 172 = 521.
		setResizable(false);
		this.setSize(new Dimension(551, 456));
		this.setTitle("DebugWindow");

		// The verifier runs only when focus tries to leave a field, not on setText, so the default
		// values set later are never checked. Typing "abc" and tabbing away resets the text to "0"
		// and keeps focus there; the next attempt parses "0" and lets focus move. Empty text fails
		// the same way, while surrounding spaces pass because Double.valueOf trims them.
		jRFL.setInputVerifier(dv);
		jRFA.setInputVerifier(dv);
		jRFB.setInputVerifier(dv);
		jRTL.setInputVerifier(dv);
		jRTA.setInputVerifier(dv);
		jRTB.setInputVerifier(dv);

		jWTB.setInputVerifier(dv);
		jWT.setInputVerifier(dv);
		jWFB.setInputVerifier(dv);
		jWFA.setInputVerifier(dv);
		jWFL.setInputVerifier(dv);
		jWTA.setInputVerifier(dv);
		jWTL.setInputVerifier(dv);

		jSTB.setInputVerifier(dv);
		jST.setInputVerifier(dv);
		jSFB.setInputVerifier(dv);
		jSFA.setInputVerifier(dv);
		jSFL.setInputVerifier(dv);
		jSTA.setInputVerifier(dv);
		jSTL.setInputVerifier(dv);
		jRoundNess.setInputVerifier(dv);
		titledBorder1 = new TitledBorder("");
		titledBorder2 = new TitledBorder("");
		// Every etched border uses a white highlight and a (140, 140, 140) gray shadow. The titled
		// borders wrap them and supply the panel headings.
		border1 = BorderFactory.createEtchedBorder(Color.white, new Color(
				140, 140, 140));
		titledBorder3 = new TitledBorder(BorderFactory.createEtchedBorder(
				Color.white, new Color(140, 140, 140)), "Skin treshold");
		border2 = BorderFactory.createEtchedBorder(Color.white, new Color(140,
				140, 140));
		titledBorder4 = new TitledBorder(border2, "Red threshold");
		border3 = BorderFactory.createEtchedBorder(Color.white, new Color(140,
				140, 140));
		titledBorder5 = new TitledBorder(border3, "Display");
		border4 = BorderFactory.createEtchedBorder(Color.white, new Color(140,
				140, 140));
		titledBorder6 = new TitledBorder(border4, "White treshold");
		border5 = BorderFactory.createEtchedBorder(Color.white, new Color(140,
				140, 140));
		titledBorder7 = new TitledBorder(border5, "Other");
		// With a null layout, a child keeps whatever bounds it is given and stays 0 by 0, and so
		// invisible, without setBounds. The same holds inside each panel given a null layout
		// below.
		this.getContentPane().setLayout(null);
		jRedMask.setText("Redmask");
		jRedMask.setBounds(new Rectangle(26, 42, 93, 21));
		jWhiteMask.setBounds(new Rectangle(26, 70, 104, 21));
		jWhiteMask.setToolTipText("");
		jWhiteMask.setText("Whitemask");
		jSkinMask.setBounds(new Rectangle(26, 98, 100, 21));
		jSkinMask.setText("Skinmask");
		jDilateMask.setBounds(new Rectangle(26, 126, 103, 21));
		jDilateMask.setText("Dilatemask");
		jErodeMask.setBounds(new Rectangle(26, 154, 107, 21));
		jErodeMask.setText("Erodemask");
		jFinalMask.setBounds(new Rectangle(26, 182, 101, 21));
		jFinalMask.setText("Finalmask");
		jPanel1.setLocale(java.util.Locale.getDefault());
		jPanel1.setAlignmentY((float) 0.5);
		jPanel1.setBorder(titledBorder4);
		// Red panel is 101 high, enough for the heading row at y 25 and the From and To rows at y
		// 44 and 68. The white and skin panels are 133 high to fit a third Thresh row at y 92.
		jPanel1.setBounds(new Rectangle(30, 15, 308, 101));
		jPanel1.setLayout(null);
		jLabel1.setOpaque(false);
		jLabel1.setText("L");
		jLabel1.setBounds(new Rectangle(87, 25, 45, 16));
		jLabel2.setBounds(new Rectangle(155, 25, 45, 16));
		jLabel2.setText("a");
		jLabel2.setOpaque(false);
		jLabel3.setBounds(new Rectangle(224, 25, 45, 16));
		jLabel3.setText("b");
		jLabel3.setOpaque(false);
		jLabel4.setBounds(new Rectangle(26, 45, 45, 16));
		jLabel4.setText("From");
		jLabel4.setOpaque(false);
		jLabel5.setBounds(new Rectangle(26, 69, 45, 16));
		jLabel5.setText("To");
		jLabel5.setOpaque(false);
		// Each From/To pair bounds one column, e.g. a runs from 23 to 120 and b from -23 to 43.
		// Nothing compares the two ends: the verifier checks each field alone, so a From above its
		// To is accepted.
		jRFL.setText("-256");
		jRFL.setBounds(new Rectangle(84, 44, 66, 21));
		jRFA.setBounds(new Rectangle(152, 44, 66, 21));
		jRFA.setText("23");
		jRFB.setBounds(new Rectangle(221, 44, 66, 21));
		jRFB.setText("-23");
		jRTL.setBounds(new Rectangle(84, 68, 66, 21));
		jRTL.setText("256");
		jRTA.setBounds(new Rectangle(152, 68, 66, 21));
		jRTA.setText("120");
		jRTB.setBounds(new Rectangle(221, 68, 66, 21));
		jRTB.setText("43");
		// Configuration statements for the white panel are interleaved with its labels. Position
		// comes only from setBounds, so their order here has no effect on the result.
		jWTB.setText("7.5");
		jWTB.setBounds(new Rectangle(221, 68, 66, 21));
		jLabel7.setOpaque(false);
		jLabel7.setText("From");
		jLabel7.setBounds(new Rectangle(26, 45, 45, 16));
		// The Thresh row sits 24 pixels below To, the same spacing as From to To (44 to 68), in
		// the L column at x 84.
		jWT.setBounds(new Rectangle(84, 92, 66, 21));
		jWT.setText("1.7");
		jLabel8.setBounds(new Rectangle(87, 25, 45, 16));
		jLabel8.setText("L");
		jLabel8.setOpaque(false);
		jLabel9.setOpaque(false);
		jLabel9.setText("b");
		jLabel9.setBounds(new Rectangle(224, 25, 45, 16));
		jWFB.setText("-12.1875");
		jWFB.setBounds(new Rectangle(221, 44, 66, 21));
		jPanel2.setLayout(null);
		// Placed 6 pixels below the red panel, whose bottom edge is at 15 + 101 = 116.
		jPanel2.setBounds(new Rectangle(30, 122, 308, 133));
		jPanel2.setBorder(titledBorder6);
		jPanel2.setAlignmentY((float) 0.5);
		jPanel2.setLocale(java.util.Locale.getDefault());
		jLabel10.setBounds(new Rectangle(155, 25, 45, 16));
		jLabel10.setText("a");
		jLabel10.setOpaque(false);
		jWFA.setBounds(new Rectangle(152, 44, 66, 21));
		jWFA.setText("-11.25");
		jLabel11.setOpaque(false);
		jLabel11.setText("Thresh");
		jLabel11.setBounds(new Rectangle(26, 93, 50, 16));
		jWFL.setText("72.1875");
		jWFL.setBounds(new Rectangle(84, 44, 66, 21));
		jWTA.setBounds(new Rectangle(152, 68, 66, 21));
		jWTA.setSelectionStart(2);
		jWTA.setText("4.6875");
		jWTL.setBounds(new Rectangle(84, 68, 66, 21));
		jWTL.setToolTipText("");
		jWTL.setText("96.5625");
		jLabel12.setBounds(new Rectangle(26, 69, 45, 16));
		jLabel12.setText("To");
		jLabel12.setOpaque(false);
		// Skin defaults: From (43.3593, 1.5, -4.6875), To (99.6093, 43.125, 34.6875) and Thresh
		// 33.5. All are seeded as text and parsed only when focus leaves a field.
		jSTB.setText("34.6875");
		jSTB.setBounds(new Rectangle(221, 68, 66, 21));
		jLabel13.setOpaque(false);
		jLabel13.setText("From");
		jLabel13.setBounds(new Rectangle(26, 45, 45, 16));
		jST.setBounds(new Rectangle(84, 92, 66, 21));
		jST.setText("33.5");
		jLabel14.setBounds(new Rectangle(87, 25, 45, 16));
		jLabel14.setText("L");
		jLabel14.setOpaque(false);
		jLabel15.setOpaque(false);
		jLabel15.setText("b");
		jLabel15.setBounds(new Rectangle(224, 25, 45, 16));
		jSFB.setText("-4.6875");
		jSFB.setBounds(new Rectangle(221, 44, 66, 21));
		jPanel3.setLayout(null);
		// Again 6 pixels below the panel above: 122 + 133 = 255, so the skin panel starts at 261
		// and ends at 394, within the 456-high frame.
		jPanel3.setBounds(new Rectangle(30, 261, 308, 133));
		jPanel3.setBorder(titledBorder3);
		jPanel3.setAlignmentY((float) 0.5);
		jPanel3.setLocale(java.util.Locale.getDefault());
		jLabel16.setBounds(new Rectangle(155, 25, 45, 16));
		jLabel16.setText("a");
		jLabel16.setOpaque(false);
		jSFA.setBounds(new Rectangle(152, 44, 66, 21));
		jSFA.setText("1.5");
		jLabel17.setOpaque(false);
		jLabel17.setText("Thresh");
		jLabel17.setBounds(new Rectangle(26, 93, 50, 16));
		jSFL.setText("43.3593");
		jSFL.setBounds(new Rectangle(84, 44, 66, 21));
		jSTA.setBounds(new Rectangle(152, 68, 66, 21));
		jSTA.setText("43.125");
		jSTL.setBounds(new Rectangle(84, 68, 66, 21));
		jSTL.setText("99.6093");
		jLabel18.setBounds(new Rectangle(26, 69, 45, 16));
		jLabel18.setText("To");
		jLabel18.setOpaque(false);
		jPanel4.setLayout(null);
		// Right column begins at x 349, 11 pixels past the left column's edge at 30 + 308 = 338.
		// At 237 high it ends at 252, just above the Other panel.
		jPanel4.setBounds(new Rectangle(349, 15, 172, 237));
		jPanel4.setBorder(titledBorder5);
		jPanel4.setAlignmentY((float) 0.5);
		jPanel4.setLocale(java.util.Locale.getDefault());
		maskBox6.setText("Erodemask");
		maskBox6.setBounds(new Rectangle(26, 105, 103, 21));
		jPanel5.setLocale(java.util.Locale.getDefault());
		jPanel5.setAlignmentY((float) 0.5);
		jPanel5.setBorder(titledBorder3);
		jPanel5.setBounds(new Rectangle(350, 14, 151, 202));
		jPanel5.setLayout(null);
		maskBox7.setText("Redmask");
		maskBox7.setBounds(new Rectangle(26, 30, 93, 21));
		maskBox8.setBounds(new Rectangle(26, 80, 100, 21));
		maskBox8.setText("Skinmask");
		maskBox9.setBounds(new Rectangle(26, 55, 104, 21));
		maskBox9.setToolTipText("");
		maskBox9.setText("Whitemask");
		maskBox10.setBounds(new Rectangle(26, 155, 101, 21));
		maskBox10.setText("Finalmask");
		maskBox11.setBounds(new Rectangle(26, 130, 107, 21));
		maskBox11.setText("Dilatemask");
		maskBox12.setText("Erodemask");
		maskBox12.setBounds(new Rectangle(26, 105, 103, 21));
		jPanel6.setLocale(java.util.Locale.getDefault());
		jPanel6.setAlignmentY((float) 0.5);
		jPanel6.setBorder(titledBorder3);
		jPanel6.setBounds(new Rectangle(350, 14, 151, 202));
		jPanel6.setLayout(null);
		maskBox13.setText("Redmask");
		maskBox13.setBounds(new Rectangle(26, 30, 93, 21));
		maskBox14.setBounds(new Rectangle(26, 80, 100, 21));
		maskBox14.setText("Skinmask");
		maskBox15.setBounds(new Rectangle(26, 55, 104, 21));
		maskBox15.setToolTipText("");
		maskBox15.setText("Whitemask");
		maskBox16.setBounds(new Rectangle(26, 155, 101, 21));
		maskBox16.setText("Finalmask");
		maskBox17.setBounds(new Rectangle(26, 130, 107, 21));
		maskBox17.setText("Dilatemask");
		maskBox18.setText("Erodemask");
		maskBox18.setBounds(new Rectangle(26, 105, 103, 21));
		jPanel7.setLocale(java.util.Locale.getDefault());
		jPanel7.setAlignmentY((float) 0.5);
		jPanel7.setBorder(titledBorder3);
		jPanel7.setBounds(new Rectangle(350, 14, 151, 202));
		jPanel7.setLayout(null);
		maskBox19.setText("Redmask");
		maskBox19.setBounds(new Rectangle(26, 30, 93, 21));
		maskBox20.setBounds(new Rectangle(26, 80, 100, 21));
		maskBox20.setText("Skinmask");
		maskBox21.setBounds(new Rectangle(26, 55, 104, 21));
		maskBox21.setToolTipText("");
		maskBox21.setText("Whitemask");
		maskBox22.setBounds(new Rectangle(26, 155, 101, 21));
		maskBox22.setText("Finalmask");
		maskBox23.setBounds(new Rectangle(26, 130, 107, 21));
		maskBox23.setText("Dilatemask");
		maskBox24.setText("Erodemask");
		maskBox24.setBounds(new Rectangle(26, 105, 103, 21));
		jPanel8.setLocale(java.util.Locale.getDefault());
		jPanel8.setAlignmentY((float) 0.5);
		jPanel8.setBorder(titledBorder3);
		jPanel8.setBounds(new Rectangle(350, 14, 151, 202));
		jPanel8.setLayout(null);
		maskBox25.setText("Redmask");
		maskBox25.setBounds(new Rectangle(26, 30, 93, 21));
		maskBox26.setBounds(new Rectangle(26, 80, 100, 21));
		maskBox26.setText("Skinmask");
		maskBox27.setBounds(new Rectangle(26, 55, 104, 21));
		maskBox27.setToolTipText("");
		maskBox27.setText("Whitemask");
		maskBox28.setBounds(new Rectangle(26, 155, 101, 21));
		maskBox28.setText("Finalmask");
		maskBox29.setBounds(new Rectangle(26, 130, 107, 21));
		maskBox29.setText("Dilatemask");
		maskBox30.setText("Erodemask");
		maskBox30.setBounds(new Rectangle(26, 105, 103, 21));
		jPanel9.setLocale(java.util.Locale.getDefault());
		jPanel9.setAlignmentY((float) 0.5);
		jPanel9.setBorder(titledBorder5);
		jPanel9.setBounds(new Rectangle(350, 14, 151, 202));
		jPanel9.setLayout(null);
		maskBox31.setText("Redmask");
		maskBox31.setBounds(new Rectangle(26, 30, 93, 21));
		maskBox32.setBounds(new Rectangle(26, 80, 100, 21));
		maskBox32.setText("Skinmask");
		maskBox33.setBounds(new Rectangle(26, 55, 104, 21));
		maskBox33.setToolTipText("");
		maskBox33.setText("Whitemask");
		maskBox34.setBounds(new Rectangle(26, 155, 101, 21));
		maskBox34.setText("Finalmask");
		maskBox35.setBounds(new Rectangle(26, 130, 107, 21));
		maskBox35.setText("Dilatemask");
		jPanel10.setLocale(java.util.Locale.getDefault());
		jPanel10.setBorder(titledBorder7);
		// The Other panel's top at y 261 lines up with the skin panel, so the two columns share
		// their lower row.
		jPanel10.setBounds(new Rectangle(349, 261, 172, 133));
		jPanel10.setLayout(null);
		jLabel19.setBounds(new Rectangle(26, 45, 45, 16));
		jLabel19.setText("From");
		jLabel19.setOpaque(false);
		jTextField112.setBounds(new Rectangle(84, 44, 58, 21));
		jTextField112.setText("50");
		jLabel6.setText("Roundness");
		jLabel6.setBounds(new Rectangle(19, 45, 72, 16));
		jRoundNess.setInputVerifier(dv);
		// At 48 pixels, this field is narrower than the 66-pixel threshold fields. It starts at x
		// 102 to clear the wider label, which spans 19 to 91.
		jRoundNess.setText("1.1");
		jRoundNess.setBounds(new Rectangle(102, 44, 48, 21));
		// With null layouts the constraints argument is ignored. Add order only sets paint
		// stacking, and that matters only where bounds overlap, which they don't among these
		// labels and fields.
		jPanel1.add(jRTL, null);
		jPanel1.add(jRTA, null);
		jPanel1.add(jRTB, null);
		jPanel1.add(jRFA, null);
		jPanel1.add(jRFB, null);
		jPanel1.add(jRFL, null);
		jPanel1.add(jLabel5, null);
		jPanel1.add(jLabel4, null);
		jPanel1.add(jLabel2, null);
		jPanel1.add(jLabel3, null);
		jPanel1.add(jLabel1, null);
		// Panels can join the content pane before their children because jbInit never shows the
		// frame. The caller has to make it visible after construction.
		this.getContentPane().add(jPanel10, null);
		jPanel10.add(jLabel6, null);
		jPanel10.add(jRoundNess, null);
		this.getContentPane().add(jPanel4, null);
		jPanel2.add(jLabel8, null);
		jPanel2.add(jLabel10, null);
		jPanel2.add(jLabel9, null);
		jPanel2.add(jWTL, null);
		jPanel2.add(jWTA, null);
		jPanel2.add(jWTB, null);
		jPanel2.add(jWFA, null);
		jPanel2.add(jWFB, null);
		jPanel2.add(jWFL, null);
		jPanel2.add(jLabel12, null);
		jPanel2.add(jLabel7, null);
		jPanel2.add(jLabel11, null);
		jPanel2.add(jWT, null);
		this.getContentPane().add(jPanel3, null);
		jPanel3.add(jLabel14, null);
		jPanel3.add(jLabel16, null);
		jPanel3.add(jLabel15, null);
		jPanel3.add(jSTL, null);
		jPanel3.add(jSTA, null);
		jPanel3.add(jSTB, null);
		jPanel3.add(jSFA, null);
		jPanel3.add(jSFB, null);
		jPanel3.add(jSFL, null);
		jPanel3.add(jLabel18, null);
		jPanel3.add(jLabel13, null);
		jPanel3.add(jLabel17, null);
		jPanel3.add(jST, null);
		this.getContentPane().add(jPanel1, null);
		// The Display check boxes are added in a different order from their vertical positions.
		// Their places still follow the y values set earlier: Redmask at 42 down to Finalmask at
		// 182.
		jPanel4.add(jRedMask, null);
		jPanel4.add(jFinalMask, null);
		jPanel4.add(jDilateMask, null);
		jPanel4.add(jErodeMask, null);
		jPanel4.add(jSkinMask, null);
		jPanel4.add(jWhiteMask, null);
		this.getContentPane().add(jPanel2, null);
		jPanel5.add(maskBox6, null);
		jPanel5.add(maskBox11, null);
		jPanel5.add(maskBox10, null);
		jPanel5.add(maskBox7, null);
		jPanel5.add(maskBox9, null);
		jPanel5.add(maskBox8, null);
		jPanel6.add(maskBox12, null);
		jPanel6.add(maskBox17, null);
		jPanel6.add(maskBox16, null);
		jPanel6.add(maskBox13, null);
		jPanel6.add(maskBox15, null);
		jPanel6.add(maskBox14, null);
		jPanel7.add(maskBox18, null);
		jPanel7.add(maskBox23, null);
		jPanel7.add(maskBox22, null);
		jPanel7.add(maskBox19, null);
		jPanel7.add(maskBox21, null);
		jPanel7.add(maskBox20, null);
		jPanel8.add(maskBox24, null);
		jPanel8.add(maskBox29, null);
		jPanel8.add(maskBox28, null);
		jPanel8.add(maskBox25, null);
		jPanel8.add(maskBox27, null);
		jPanel8.add(maskBox26, null);
		jPanel9.add(maskBox30, null);
		jPanel9.add(maskBox35, null);
		jPanel9.add(maskBox34, null);
		jPanel9.add(maskBox31, null);
		jPanel9.add(maskBox33, null);
		jPanel9.add(maskBox32, null);
	}
}
