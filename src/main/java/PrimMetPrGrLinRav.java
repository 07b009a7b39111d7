/*
 * Runs a Swing applet that walks through a worked example of minimizing (x1 - 4)^2 + (x2 - 5)^2
 * under the constraint x1 + x2 = 1, one solution step at a time. The integer STEP drives
 * everything, and only the navigation buttons change it. GrPnl.paintComponent redraws the plot,
 * the value and formula panels and the solution text for the current STEP, and DrawPicture adds
 * the vectors and points that belong to that step. The world window xmin..xmax, ymin..ymax is
 * shared state: the zoom and pan buttons rescale or shift it, and Xgra and Ygra map it into the
 * fixed pixel box Ixmin..Ixmax, Iymin..Iymax. A mouse-motion listener and the painter also share
 * xST, yST and fl, which show hover captions over the step label.
 */
import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Insets;
import java.awt.Rectangle;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseEvent;
import java.awt.event.MouseMotionAdapter;
import java.awt.geom.Line2D;

import javax.swing.JApplet;
import javax.swing.JButton;
import javax.swing.JPanel;

public class PrimMetPrGrLinRav extends JApplet {	
	/**
	 * Selects where getParameter looks: system properties when true, applet parameters when false.
	 */
	private boolean isStandalone = false;
	/**
	 * The panel is handed the applet so that, while painting, it can read STEP, the world window,
	 * the pixel box and the hover fields, and write xST, yST and fl back.
	 */
	GrPnl jPanel1 = new GrPnl(this);
	JButton btnNext = new JButton();
	JButton btnNew = new JButton();
	JButton btnPrev = new JButton();
	JButton btnPlus = new JButton();
	JButton btnMinus = new JButton();
	JButton btnLeft = new JButton();
	JButton btnRight = new JButton();
	JButton btnDown = new JButton();
	JButton btnUp = new JButton();

	/**
	 * World window of the plot in problem coordinates. Plus and minus scale all four bounds about
	 * the origin, the arrow buttons shift one pair by a fifth of its span, and "Обновить" restores
	 * these starting values.
	 */
	public double xmax = 2.3;
	public double xmin = -1;
	public double ymin = -1;
	public double ymax = 1.9;
	public double delta = 0.05;
	
	/**
	 * Pixel box of the plot: x from 2 to 282 and y from 105 to 350, so 280 by 245 pixels. Xgra and
	 * Ygra map the world window onto it, and the level-line helper is initialised from it on every
	 * paint.
	 */
	int Ixmin = 2; //границы 
	int Ixmax = 282;	
	int Iymin = 105;	
	int Iymax = 350; 

	
	/**
	 * Hover flag. The mouse listener sets 2 over the iteration digit and 3 over the step digits of
	 * the step label; paintComponent draws the matching caption and sets it back to 0.
	 */
	int fl = 0;
	/**
	 * Current step of the walkthrough. The navigation buttons keep it in 1..18, and the painting
	 * code branches on it throughout.
	 */
	int STEP = 1;
	
	/**
	 * Left end and baseline of the step label. paintComponent writes them on each paint and the
	 * mouse listener reads them, so the hover zones are only right after the first paint.
	 */
	int xST;
	int yST;

	int xSt1;
	int ySt1;

	Font FontMid = new Font("Dialog", Font.BOLD, 12);
	Color ColorGreen = new Color(16,220,16);	
	Color ColorDGreen = new Color(23,115,23);	
	
	/**Get a parameter value*/
	public String getParameter(String key, String def) {
		// An applet parameter that is absent (null) falls back to def, just as a missing system
		// property does.
		return isStandalone ? System.getProperty(key, def) :
			(getParameter(key) != null ? getParameter(key) : def);
	}
	/**Construct the applet*/
	public PrimMetPrGrLinRav() {
	}
	/**Initialize the applet*/
	public void init() {
		try {
			// Any exception while building the interface is printed and swallowed, so the applet
			// still starts with whatever parts were already set up.
			jbInit();
		}
		catch (Exception e) {
			e.printStackTrace();
		}
	}
	/**Component initialization*/
	private void jbInit() throws Exception  {
		// jPanel1 is created during field initialisation, so its constructor's call runs before
		// this one. Both are replaced by the call that DrawPicture makes on every paint.
		LevelLinesPGLR.init(2,105,280,245,80,80,170,new Color(0,0,150));
		
		// With a null layout, each component appears only where its setBounds call below places
		// it.
		this.getContentPane().setLayout(null);
		this.getContentPane().setBackground(TemplateUM.ColorFon);
		this.setSize(new Dimension(536, 554));

		this.getContentPane().add(btnNew, null);
		this.getContentPane().add(btnNext, null);
		this.getContentPane().add(btnPrev, null);
		this.getContentPane().add(jPanel1, null);
		jPanel1.setLayout(null);
		// The panel starts 11 px in and 15 px above the applet's top. Anything painted at panel
		// (x, y) therefore shows at applet (x + 11, y - 15).
		jPanel1.setBounds(new Rectangle(11, -15, 530, 530));
		jPanel1.setBackground(TemplateUM.ColorFon);

		jPanel1.add(btnPlus, null);
		jPanel1.addMouseMotionListener(new MouseMotionAdapter() {
			public void mouseMoved(MouseEvent e) {
				// The first zone, xST..xST+10, covers the iteration digit k of the label "k.i.";
				// the second, xST+13..xST+23, covers the step digits. Both span 14 px above the
				// baseline yST. Example: with xST 15 and yST 390, a mouse at (20, 385) gives fl 2.
				if (e.getX()>=xST && e.getX()<=xST+10 && e.getY()>=yST-14 && e.getY()<=yST+1) 
					fl = 2;
				if (e.getX()>=xST+13 && e.getX()<=xST+10 +13 && e.getY()>=yST-14 && e.getY()<=yST+1) 
					fl = 3;
				// Repainting on every move lets a newly set flag be drawn. Because paint resets fl
				// to 0, the caption disappears on the next move outside both zones.
				jPanel1.repaint(); 
			}
		});
		
		
		TemplateUM.setColor(btnNext);
		btnNext.setFont(TemplateUM.FontBtnStr);
		btnNext.setText("==>");
		btnNext.setBounds(new Rectangle(338, 518, 100, 23));
		btnNext.addActionListener(new ActionListener()  {
			public void actionPerformed(ActionEvent e) {
				// Next advances one step. At 18 it clamps and disables itself, for example 17
				// becomes 18 and the button greys out; any step above 1 makes Prev usable.
				STEP++;
				
				if (STEP >= 18) {
					STEP = 18;
					btnNext.setEnabled(false);
				}
				if (STEP > 1) btnPrev.setEnabled(true);
				
				repaint();
			}
		});
		
		TemplateUM.setColor(btnNew);
		btnNew.setText("Обновить");
		btnNew.setBounds(new Rectangle(218, 518, 100, 23));
		btnNew.addActionListener(new ActionListener()  {
			public void actionPerformed(ActionEvent e) {
				// Reset returns to step 1 and the starting window. Minus is enabled again because
				// its zoom-out limit may have disabled it.
				STEP = 1;
				
				btnPrev.setEnabled(false);
				
				xmax = 2.3;
				xmin = -1;
				ymin = -1;
				ymax = 1.9;
				
				btnNext.setEnabled(true);
				btnMinus.setEnabled(true);
				
				repaint();
			}
		});
		
		TemplateUM.setColor(btnPrev);
		btnPrev.setEnabled(false);
		btnPrev.setFont(TemplateUM.FontBtnStr);
		btnPrev.setText("<==");
		btnPrev.setBounds(new Rectangle(98, 518, 100, 23));
		btnPrev.addActionListener(new ActionListener()  {
			public void actionPerformed(ActionEvent e) {
				// Going back from 18 re-enables Next. Stepping below 1 is clamped, and Prev
				// disables itself at 1.
				STEP--;
				
				if (STEP < 18 ) btnNext.setEnabled(true);
				
				if (STEP <= 1) { 
					STEP = 1;
					btnPrev.setEnabled(false);
				}
				
				repaint();
			}
		});
				
		TemplateUM.setColor(btnPlus);
		btnPlus.setFont(new Font("Dialog", Font.PLAIN, 14));
		btnPlus.setBounds(new Rectangle(313, 325, 20, 20));
		btnPlus.setMargin(new Insets(0, 0, 0, 0));
		btnPlus.setText("+");
		btnPlus.addActionListener(new ActionListener()  {
			public void actionPerformed(ActionEvent e) {	
					btnMinus.setEnabled(true);
					// Scales every bound by 6/7 about the origin rather than the window centre.
					// For example, xmax 2.3 becomes about 1.971 and xmin -1 about -0.857, so the
					// picture grows around the origin.
					xmax = 6*xmax/7;
					xmin = 6*xmin/7;
					ymax = 6*ymax/7;
					ymin = 6*ymin/7;
					repaint();
			}
		});
				
		TemplateUM.setColor(btnMinus);
		btnMinus.setText("-");
		btnMinus.setFont(new Font("Dialog", Font.PLAIN, 14));
		btnMinus.setBounds(new Rectangle(346, 325, 20, 20));
		btnMinus.setMargin(new Insets(0, 0, 0, 0));
		btnMinus.addActionListener(new ActionListener()  {
			public void actionPerformed(ActionEvent e) {
				// Zoom-out limit. Once xmax reaches 10, the click disables the button instead of
				// zooming. Plus and "Обновить" enable it again.
				if (xmax<10) { //задание предела
					// 7/6 is the inverse of Plus's 6/7, so one Plus followed by one Minus gives
					// back the same window up to rounding.
					xmax = 7*xmax/6;
					xmin = 7*xmin/6;
					ymax = 7*ymax/6;
					ymin = 7*ymin/6;
					jPanel1.repaint();
				}
				else  btnMinus.setEnabled(false);
			}
		});
		
		TemplateUM.setColor(btnLeft);
		btnLeft.setText("←");
		btnLeft.setFont(new Font("Dialog", Font.PLAIN, 14));
		btnLeft.setBounds(new Rectangle(379, 325, 20, 20));
		btnLeft.setMargin(new Insets(0, 0, 0, 0));
		btnLeft.addActionListener(new ActionListener()  {
			public void actionPerformed(ActionEvent e) {
				// Shifts by a fifth of the current width. With the start window the width is 2.3 -
				// (-1) = 3.3, so each click moves both bounds by 0.66, which is 280/5 = 56 pixels.
				// Lowering the bounds moves the picture to the right.
				double x = (xmax-xmin)/5;
				xmax -= x;
				xmin -= x;
				
				repaint();
			}
		});
		
		TemplateUM.setColor(btnRight);
		btnRight.setText("→");
		btnRight.setFont(new Font("Dialog", Font.PLAIN, 14));
		btnRight.setBounds(new Rectangle(412, 325, 20, 20));
		btnRight.setMargin(new Insets(0, 0, 0, 0));
		btnRight.addActionListener(new ActionListener()  {
			public void actionPerformed(ActionEvent e) {
				// Same shift as Left in the other direction: both bounds rise by a fifth of the
				// width, so the picture moves 56 pixels to the left.
				double x = (xmax-xmin)/5;
				xmax += x;
				xmin += x;
				
				repaint();
			}
		});
		
		TemplateUM.setColor(btnDown);
		btnDown.setBounds(new Rectangle(445, 325, 20, 20));
		btnDown.setFont(new Font("Dialog", Font.PLAIN, 14));
		btnDown.setText("↓");
		btnDown.setMargin(new Insets(0, 0, 0, 0));
		btnDown.addActionListener(new ActionListener()  {
			public void actionPerformed(ActionEvent e) {
				// Lowers both y bounds by a fifth of the height, 2.9/5 = 0.58 for the start window
				// or 245/5 = 49 pixels, so the picture moves up.
				double y = (ymax-ymin)/5;
				
				ymax -= y;
				ymin -= y;
				
				jPanel1.repaint();
			}
		});

		TemplateUM.setColor(btnUp);
		btnUp.setText("↑");
		btnUp.setFont(new Font("Dialog", Font.PLAIN, 14));
		btnUp.setBounds(new Rectangle(478, 325, 20, 20));
		btnUp.setMargin(new Insets(0, 0, 0, 0));
		btnUp.addActionListener(new ActionListener()  {
			public void actionPerformed(ActionEvent e) {
				// Raises both y bounds by a fifth of the height, so the picture moves down by the
				// same 49 pixels.
				double y = (ymax-ymin)/5;
				
				ymax += y;
				ymin += y;
				
				repaint();
			}
		});
		
		getContentPane().add(jPanel1, null);
		getContentPane().add(btnNext, null);
		getContentPane().add(btnNew, null);
		getContentPane().add(btnPrev, null);
			
		jPanel1.add(btnPlus, null);		
		jPanel1.add(btnMinus, null);
		jPanel1.add(btnLeft, null);
		jPanel1.add(btnRight, null);
		jPanel1.add(btnUp, null);
		jPanel1.add(btnDown, null);

	}
	

	/**
	 * Returns the pixel width of s in the font g holds at that moment, so each result depends on
	 * the setFont made before it. The solution layout places pieces by measuring a plain-text
	 * prefix and adding a small fixed gap.
	 */
	private int getW(String s, Graphics g) {
		FontMetrics fm = g.getFontMetrics();
		return fm.stringWidth(s);
	}
	
	//Панель рисования
	public static class GrPnl extends JPanel {

		private final PrimMetPrGrLinRav applet;
		
		/**
		 * Registers the pixel box and starting scale with the level-line helper once; DrawPicture
		 * re-registers them with the current scale on every paint.
		 */
		public GrPnl(PrimMetPrGrLinRav applet) {
			this.applet = applet;
			LevelLinesPGLR.init(applet.Ixmin,applet.Iymin,applet.Ixmax - applet.Ixmin,applet.Iymax - applet.Iymin,30,32,60,new Color(0,0,150));			
		}
		
		/**
		 * Draws a radical sign. A short stroke runs up-left 13 px from (x, y), a long stroke rises
		 * to height h, and an overbar ends at x + 1 + dl. Step 7 uses h 20 and dl as the width of
		 * the radicand text.
		 */
		public void kor(Graphics g,int x,int y,int h,int dl) {
			g.drawLine(x,y,x-2,y-13);
			g.drawLine(x,y,x+2,y-h);
			g.drawLine(x+2,y-h,x+1+dl,y-h);
		}
		
		public void paintComponent(Graphics g){
			
			// The plot is drawn first and the white panel boxes after it, so the panels are never
			// covered by plot output.
			super.paintComponent(g);
			LevelLinesPGLR.setGraphics(g);
			
			DrawPicture(g);
					
			g.setColor(Color.white);
			g.fillRect(300,105,210,85);
			g.fillRect(300,320,210,30);
			g.fillRect(2,370,510,150);
			g.fillRect(300,210,210,90);
			
			g.setColor(new Color(157,187,255));
			g.drawRect(300,105,210,85);
			g.drawRect(2,370,510,150);
			g.drawRect(300,320,210,30);
			g.drawRect(300,210,210,90);
			
			//Заголовки
			g.setFont(TemplateUM.FontTitle);
			g.setColor(TemplateUM.ColorTitle);
			g.drawString("Пример",220,35);
			g.setColor(TemplateUM.ColorSubTitle);
			g.setFont(TemplateUM.FontSubTitle);
			g.drawString("Задача:",7,60);
			g.drawString("Графическая иллюстрация:",7,102);
			g.drawString("Величины:",305,102);
			g.drawString("Решение:",7,367);
			g.drawString("Масштаб:",305,317);
			g.drawString("Формулы:",305,207);
			
			
			//Величины
			g.setColor(TemplateUM.ColorFormula);
			g.setFont(TemplateUM.FontFormula);
			// The red arrow at the left of the values panel marks the given data on step 2. g
			// keeps the red colour until the next setColor(ColorFormula).
			if (applet.STEP == 2) {
				g.setColor(Color.red);
				paintArrow(38,115,g);
			}
			TemplateUM.drawFormula(g, "g(x) = x_{1} + x_{2} - 1 = 0", 310, 125);
			
			TemplateUM.drawFormula(g, "x^{0} = ( 0; 0 )^{T}", 310, 145);
			
			TemplateUM.drawFormula(g, "\u03B5 = 0", 310, 162);
			
			TemplateUM.drawFormula(g, "M = 5", 310, 180);
			
			g.setColor(TemplateUM.ColorFormula);
			//x0 = ( 0; 0 )T
			g.drawString("- начальная точка",310+applet.getW("x0 = ( 0; 0 )T ",g),145);
			//Е = 0
			g.drawString("- точность",310+applet.getW("\u03B5 = 0 ",g),162);
			//M = 5
			g.drawString("- макс. число итераций",310+applet.getW("M = 5 ",g),180);

			//Формулы
			g.setColor(TemplateUM.ColorFormula);
			// Arrows in the formulas panel mark the formula used on the current step. Step 13 uses
			// the update rule, 9 and 16 the direction, 6 the correction, and 10 and 17 the
			// stopping test. Each block leaves g red until the next reset.
			if (applet.STEP == 13) {
				g.setColor(Color.red);
				paintArrow(38,220,g);
			}
			//x^(k+1) = x^k + δx^k 
			TemplateUM.drawFormula(g, "x^{k+1} = x^{k} + \u03B4x^{k}", 310, 230);
			g.setColor(TemplateUM.ColorFormula);
			if (applet.STEP == 9 || applet.STEP == 16) {
				g.setColor(Color.red);
				paintArrow(38,240,g);
			}
			//Δx^k= - [E-A_k^T (A_k A_k^T )^(-1) A_k ]∇f(x^k)
			TemplateUM.drawFormula(g, "\u2206x^{k} = - [E - A_{k}^{T}(A_{k}A_{k}^{T})^{-1}A_{k}]\u2207f(x^{k})", 310, 250);
			g.setColor(TemplateUM.ColorFormula);
			if (applet.STEP == 6) {
				g.setColor(Color.red);
				paintArrow(38,260,g);
			}
			//δ_(2 ) x^k= A_k^T (A_k A_k^T )^(-1) τ_k
			TemplateUM.drawFormula(g, "\u03B4_{2}x^{k} = A_{k}^{T}(A_{k}A_{k}^{T})^{-1}\u03C4_{k}", 310, 270);
			g.setColor(TemplateUM.ColorFormula);
			if (applet.STEP == 10 || applet.STEP == 17) {
				g.setColor(Color.red);
				paintArrow(38,280,g);
			}
			//||Δx^k ||≤Е,||δ_(2 ) x^k || ≤ Е
			TemplateUM.drawFormula(g, "||\u2206x^{k}|| \u2264 \u03B5,  ||\u03B4_{2}x^{k}|| \u2264 \u03B5", 310, 290);

			//Решение:
			g.setColor(TemplateUM.ColorSolution);
			
			//Задача
			TemplateUM.drawFormula(g, "Найти минимум функции   f(x) = ( x_{1} - 4 )^{2} + ( x_{2} - 5 )^{2}  методом", 70, 60, TemplateUM.FontSolution, TemplateUM.FontIndSolution);
			TemplateUM.drawFormula(g, "проекции градиента при ограничении g(x) = x_{1} + x_{2} - 1 = 0", 70, 80, TemplateUM.FontSolution, TemplateUM.FontIndSolution);
			
			// k is the iteration number and S the solution-step number shown in the label "k.S.".
			// Steps 1..13 show 0.STEP. From 14 on k is 1 and S is remapped to reuse the
			// iteration's step numbers: 14 gives 1.3, 15 gives 15 - 11 + 4 = 8, 16 gives 9, 17
			// gives 10, and 18 is forced to 10.
			int k = 0;
			int S = applet.STEP;
			
			if (applet.STEP>0 && applet.STEP <38) {
				if (applet.STEP >= 14 && applet.STEP <= 22) {
					k = 1;
					S -= 11;
					if (applet.STEP == 22) S += 2;
				}
				if (applet.STEP >= 15) S += 4;
				if (applet.STEP == 18) S = 10;
				DrawStep(S,k,15,390,g);
			}
			
			// DrawStep draws a two-digit step number 7 px further left, and xST follows it (15 - 7
			// = 8) so the hover zones stay on the label.
			if (S<10) applet.xST = 15;
			else applet.xST = 8;
			
			applet.yST = 390;
			
			if (applet.STEP>=0) {
			//Номер итерации
			if (applet.fl==2) {
				// The caption box is filled with the background colour and then outlined, 35 to 15
				// px above the baseline, so it sits just above the label being hovered.
				g.setColor(TemplateUM.ColorFon);
				g.fillRect(applet.xST+5,applet.yST-35,93,20);
				applet.fl = 0;
				
				g.setColor(TemplateUM.Color_10_50_140);
				g.drawRect(applet.xST+5,applet.yST-35,93,20);
				applet.fl = 0;
				TemplateUM.drawFormula(g, "Номер итерации", applet.xST+10,applet.yST-20, TemplateUM.FontDialog_0_11, TemplateUM.FontDialog_0_11);	 
			}
			//Номер шага
			if (applet.fl==3) {
				// The step caption box is shifted 13 px right to sit over the step digits,
				// matching the second hover zone.
				g.setColor(TemplateUM.ColorFon);
				g.fillRect(applet.xST+5+13,applet.yST-35,69,20);
				applet.fl = 0;
				
				g.setColor(TemplateUM.Color_10_50_140);
				g.drawRect(applet.xST+5+13,applet.yST-35,69,20);
				applet.fl = 0;
				TemplateUM.drawFormula(g, "Номер шага", applet.xST+10+13,applet.yST-20, TemplateUM.FontDialog_0_11, TemplateUM.FontDialog_0_11);	 
			}
			}			

			g.setFont(TemplateUM.FontSolution);
			g.setColor(TemplateUM.ColorSolution);
			
			switch (applet.STEP) {
				case 1:		
					g.drawString("Построим линии уровня функции f(x).",50,390);
				break;
				//2
				case 2:
					TemplateUM.drawFormula(g, "Построим функцию ограничения  g(x) = 0. Зададим x^{0} = ( 0; 0 )^{T},", 50, 390, TemplateUM.FontSolution, TemplateUM.FontIndSolution);
					TemplateUM.drawFormula(g, "\u03B5 = 0, M = 5. Положим  k = 0.", 10, 410, TemplateUM.FontSolution, TemplateUM.FontIndSolution);
				break;
				//3
				case 3:
					g.drawString("Проверяем условие k ≥ M:",50,390);
					g.drawString("k = 0 < 5 = M.",60,410);
				break;
				//4
				case 4:
					//A0=
					TemplateUM.drawFormula(g, "A_{0}=", 60, 425, TemplateUM.FontSolution, TemplateUM.FontIndSolution);
					//Вычисляем матрицу A_0
					TemplateUM.drawFormula(g, "Вычисляем матрицу A_{0}:", 50, 390, TemplateUM.FontSolution, TemplateUM.FontIndSolution);
					//∂g(x)/(∂x_1)
					TemplateUM.drawFormula(g, "\u2202g(x)", 50+applet.getW("A0= ",g)+10, 415, TemplateUM.FontSolution, TemplateUM.FontIndSolution);
					TemplateUM.drawFormula(g, "\u2202x_{1}", 50+applet.getW("A0= ",g)+15, 435, TemplateUM.FontSolution, TemplateUM.FontIndSolution);
					g.drawLine(50+applet.getW("A0= ",g)+10,420,50+applet.getW("A0= \u2202g(x)",g)+10,420);
					
					g.drawString(";",50+applet.getW("A0= \u2202g(x) ",g)+10,425);
					//∂g(x)/(∂x_2)
					TemplateUM.drawFormula(g, "\u2202g(x)", 50+applet.getW("A0= \u2202g(x) ; ",g)+10, 415, TemplateUM.FontSolution, TemplateUM.FontIndSolution);
					TemplateUM.drawFormula(g, "\u2202x_{2}", 50+applet.getW("A0= \u2202g(x) ; ",g)+15, 435, TemplateUM.FontSolution, TemplateUM.FontIndSolution);
					g.drawLine(50+applet.getW("A0= \u2202g(x) ; ",g)+10,420,50+applet.getW("A0= \u2202g(x) ; \u2202g(x)",g)+10,420);
					// The rounded rectangle is later drawn over by white lines on its top and
					// bottom edges. Only its curved ends remain, and they read as the parentheses
					// around the row of partial derivatives.
					g.drawRoundRect(50+applet.getW("A0= ",g)+5,400,98,40,25,25);
					TemplateUM.drawFormula(g, "  = ( 1; 1 )", 50+applet.getW("A0= \u2202g(x) ; \u2202g(x) x0",g)+10, 425, TemplateUM.FontSolution, TemplateUM.FontIndSolution);
					TemplateUM.drawFormula(g, "x^{0}", 50+applet.getW("A0= \u2202g(x) ; \u2202g(x) ",g)+15, 445);
									
					// White lines along y 400 and 440 erase the straight edges of the rectangle
					// above, over its full 98 px width.
					g.setColor(Color.white);
					g.setFont(TemplateUM.FontSolution);
					g.drawLine(50+applet.getW("A0= ",g)+5,400,50+applet.getW("A0= ",g)+5+98,400);
					g.drawLine(50+applet.getW("A0= ",g)+5,440,50+applet.getW("A0= ",g)+5+98,440);
				
				break;
				case 5: //τ_k = - g(x^k)
					//Вычисляем τ_0 = - g(x^0) :
					TemplateUM.drawFormula(g, "Вычисляем \u03C4_{0} = - g(x^{0}) :", 50, 390, TemplateUM.FontSolution, TemplateUM.FontIndSolution);
					//τ_0 = - (0 + 0 - 1 )= 1
					TemplateUM.drawFormula(g, "\u03C4_{0} = - (0 + 0 - 1) = 1", 60, 410, TemplateUM.FontSolution, TemplateUM.FontIndSolution);
				break;
				//6
				case 6:
					//Получаем δ_2x^0:
					TemplateUM.drawFormula(g, "Получаем \u03B4_{2}x^{0}:", 50, 390, TemplateUM.FontSolution, TemplateUM.FontIndSolution);
					TemplateUM.drawFormula(g, "\u03B4_{2}x^{0} =", 60, 430, TemplateUM.FontSolution, TemplateUM.FontIndSolution);
					// Three rounded rectangles frame the column (1; 1), the bracketed product and
					// the second column. The white lines at y 400 and 450 afterwards erase their
					// straight edges and leave bracket shapes.
					g.drawRoundRect(60+applet.getW("\u03B42x0 = ",g),400,20,50,10,20);
					g.drawRoundRect(60+applet.getW("\u03B42x0 = ",g)+25,400,applet.getW(" (1;  1) 1 ",g)+15,50,10,20);
					g.drawRoundRect(60+applet.getW("\u03B42x0 = (1;  1)",g)+35,400,20,50,10,20);
					
					g.drawString("1", 60+applet.getW("\u03B42x0 = ",g)+5,420);
					g.drawString("1", 60+applet.getW("\u03B42x0 = ",g)+5,440);
					
					g.drawString("(1;  1)",60+applet.getW("\u03B42x0 = ",g)+30,420);
					
					g.drawString("1",60+applet.getW("\u03B42x0 = (1;  1)",g)+40,420);
					g.drawString("1",60+applet.getW("\u03B42x0 = (1;  1)",g)+40,440);
					
					// The superscript -1 is drawn separately, 25 px above the baseline, so that it
					// lands at the top right of the bracketed product.
					TemplateUM.drawFormula(g, "\u00B7 1 = ( 0.5; 0.5 )^{T}", 60+applet.getW("\u03B42x0 =  (1;  1) 1 ",g)+45, 430, TemplateUM.FontSolution, TemplateUM.FontIndSolution);
					TemplateUM.drawFormula(g, "-1", 60+applet.getW("\u03B42x0 =  (1;  1) 1 ",g)+45, 405);
					
					g.setColor(Color.white);
					g.setFont(TemplateUM.FontSolution);
					g.drawLine(60+applet.getW("\u03B42x0 = ",g),400,60+applet.getW("\u03B42x0 =  (1;  1) 1 ",g)+40,400);
					g.drawLine(60+applet.getW("\u03B42x0 = ",g),450,60+applet.getW("\u03B42x0 =  (1;  1) 1 ",g)+40,450);
					
				break;
				case 7:	//||δ_2x^0||			
					//Вычисляем ||δ_2x^0||:
					TemplateUM.drawFormula(g, "Вычисляем ||\u03B4_{2}x^{0}||:", 50, 390, TemplateUM.FontSolution, TemplateUM.FontIndSolution);
					//||δ_2x^0|| =  0.5^2 + 0.5^2  = 0.707
					TemplateUM.drawFormula(g, "||\u03B4_{2}x^{0}|| =  0.5^{2} + 0.5^{2} = 0.707", 60, 420, TemplateUM.FontSolution, TemplateUM.FontIndSolution); 
					// The radical's left foot sits 2 px before the radicand. Its overbar width is
					// measured from the plain-text form of the radicand, so it matches the drawn
					// expression.
					kor(g,60+applet.getW("||\u03B42x0|| = ",g)-2,420,20,applet.getW("0.52 + 0.52",g));				
				break;
				case 8: //∂f(x)/(∂x_1) ; ∂f(x)/(∂x_2) = ( 2(x_1-4); 2(x_2-5) ) = ( -8; -10 )^T
					//Вычисляем ∇f(x^0):
					TemplateUM.drawFormula(g, "Вычисляем \u2207f(x^{0}):", 50, 390, TemplateUM.FontSolution, TemplateUM.FontIndSolution);
					TemplateUM.drawFormula(g, "\u2207f(x^{0})=", 60, 425, TemplateUM.FontSolution, TemplateUM.FontIndSolution);
					TemplateUM.drawFormula(g, "\u2202f(x)", 50+applet.getW("\u2207f(x0)=  ",g)+10, 415, TemplateUM.FontSolution, TemplateUM.FontIndSolution);
					TemplateUM.drawFormula(g, "\u2202x_{1}", 50+applet.getW("\u2207f(x0)=  ",g)+15, 435, TemplateUM.FontSolution, TemplateUM.FontIndSolution);
					g.drawLine(50+applet.getW("\u2207f(x0)=  ",g)+10,420,50+applet.getW("\u2207f(x0)=  \u2202f(x)",g)+10,420);
					
					g.drawString(";",50+applet.getW("\u2207f(x0)=  \u2202f(x) ",g)+10,425);
					//∂f(x)/(∂x_2)
					TemplateUM.drawFormula(g, "\u2202f(x)", 50+applet.getW("\u2207f(x0)=  \u2202f(x) ; ",g)+10, 415, TemplateUM.FontSolution, TemplateUM.FontIndSolution);
					TemplateUM.drawFormula(g, "\u2202x_{2}", 50+applet.getW("\u2207f(x0)=  \u2202f(x) ; ",g)+15, 435, TemplateUM.FontSolution, TemplateUM.FontIndSolution);
					g.drawLine(50+applet.getW("\u2207f(x0)=  \u2202f(x) ; ",g)+10,420,50+applet.getW("\u2207f(x0)=  \u2202f(x) ; \u2202f(x)",g)+10,420);
					g.drawRoundRect(50+applet.getW("\u2207f(x0)=  ",g)+5,400,90,40,25,25);
					TemplateUM.drawFormula(g, "= ( 2(x_{1}-4);  2(x_{2}-5) )  = ( -8; -10 )^{T}", 50+applet.getW("\u2207f(x0)=  \u2202f(x) ; \u2202f(x) x0",g)+10, 425, TemplateUM.FontSolution, TemplateUM.FontIndSolution);
					TemplateUM.drawFormula(g, "x^{0}", 50+applet.getW("\u2207f(x0)=  \u2202f(x) ; \u2202f(x) ",g)+15, 445);
					 
					g.setFont(TemplateUM.FontSolution);
					TemplateUM.drawFormula(g, "x^{0}", 50+applet.getW("\u2207f(x0)= \u2202f(x) ; \u2202f(x) x0 = ( 2(x1-4); 2(x2-5) )",g)+10, 437);
					
					g.setColor(Color.white);
					g.setFont(TemplateUM.FontSolution);
					g.drawLine(50+applet.getW("\u2207f(x0)=  ",g)+5,400,50+applet.getW("\u2207f(x0)=  ",g)+5+90,400);
					g.drawLine(50+applet.getW("\u2207f(x0)=  ",g)+5,440,50+applet.getW("\u2207f(x0)=  ",g)+5+90,440);
				break;
				case 9: //∆x^0= - [E-A_0^T (A_0  A_0^T )^(-1) A_0 ]∇f(x^0 )
					//Вычисляем ∆x^0:
					TemplateUM.drawFormula(g, "Вычисляем \u2206x^{0}:", 50, 390, TemplateUM.FontSolution, TemplateUM.FontIndSolution);
					//∆x^0= - [E-A_0^T (A_0  A_0^T )^(-1) A_0 ]
					TemplateUM.drawFormula(g, "\u2206x^{0}= - ", 55, 430, TemplateUM.FontSolution, TemplateUM.FontIndSolution);
					g.drawString("· 0.5 · (1; 1)", 55+applet.getW("\u2206x0= - 1    0 - ",g)+45, 430);
					g.drawString(" -", 55+applet.getW("\u2206x0= - 1    0",g)+20, 430);
					g.drawString("=", 55+applet.getW("\u2206x0= - 1    0 - · 0.5 · (1; 0)",g)+90, 430);
					
					// The plain rectangle becomes square brackets once the white lines erase its
					// top and bottom edges, leaving 3 px stubs at each corner.
					g.drawRect(55+applet.getW("\u2206x0= - ",g),400,applet.getW("1    0 - · 0.5 · (1; 1)",g)+50,50);
					
					g.drawRoundRect(55+applet.getW("\u2206x0= - ",g)+5,400,applet.getW("1    0",g)+15,50,20,20);
					
					g.drawRoundRect(55+applet.getW("\u2206x0= - 1    0 - ",g)+20,400,20,50,10,20);
					g.drawRoundRect(55+applet.getW("\u2206x0= - 1    0 - · 0.5 · (1; 1)",g)+55,400,30,50,10,20);
					g.drawRoundRect(55+applet.getW("\u2206x0= - 1    0 - · 0.5 · (1; 1)=",g)+95,400,25,50,10,20);
					
					g.drawString("1", 55+applet.getW("\u2206x0= - 1    0 - ",g)+25,420);
					g.drawString("1", 55+applet.getW("\u2206x0= - 1    0 - ",g)+25,440);
					
					g.drawString("-1",55+applet.getW("\u2206x0= - 1    0 - · 0.5 · (1; 1)=",g)+103,420);
					g.drawString("1", 55+applet.getW("\u2206x0= - 1    0 - · 0.5 · (1; 1)=",g)+105,440);
					
					g.drawString("- 8",  55+applet.getW("\u2206x0= - 1    0 - · 0.5 · (1; 1)",g)+60,420);
					g.drawString("-10",55+applet.getW("\u2206x0= - 1    0 - · 0.5 · (1; 1)",g)+60,440);
					
					g.drawString("1   0", 55+applet.getW("\u2206x0= - ",g)+15,420);
					g.drawString("0   1", 55+applet.getW("\u2206x0= - ",g)+15,440);
					
					g.setColor(Color.white);
					// These white lines at y 400 and 450 erase the straight edges of the large
					// rectangle between its end stubs.
					g.drawLine(55+applet.getW("\u2206x0= - ",g)+3,400,55+applet.getW("\u2206x0= - 1    0 - · 0.5 · (1; 1)",g)+50-3,400);
					g.drawLine(55+applet.getW("\u2206x0= - ",g)+3,450,55+applet.getW("\u2206x0= - 1    0 - · 0.5 · (1; 1)",g)+50-3,450);
					
					// These lines erase the straight edges of the rounded rectangles to the right
					// of the bracket, up to x 380, so those also read as brackets.
					g.drawLine(55+applet.getW("\u2206x0= - 1    0 - · 0.5 · (1; 1)",g)+51,400,380,400);
					g.drawLine(55+applet.getW("\u2206x0= - 1    0 - · 0.5 · (1; 1)",g)+51,450,380,450);
					
				break;
				//10
				case 10: 
					//Проверяем выполнение условий ||∆x^0 || ≤Е, ||δ_2x^0||  ≤ Е:
					TemplateUM.drawFormula(g, "Проверяем выполнение условий ||\u2206x^{0}|| \u2264 \u03B5, ||\u03B4_{2}x^{0}||  \u2264 \u03B5:", 50, 390, TemplateUM.FontSolution, TemplateUM.FontIndSolution);
					//||∆x^0 || = 1.41 > Е = 0, ||δ_2x^0|| = 0.707 > Е = 0. Переходим к шагу 11.
					TemplateUM.drawFormula(g, "||\u2206x^{0}|| = 1.41 > \u03B5 = 0,  ||\u03B4_{2}x^{0}|| = 0.707 > \u03B5 = 0. Переходим к шагу 11.", 60, 410, TemplateUM.FontSolution, TemplateUM.FontIndSolution);
				break;
				case 11:
					//Получаем точку x^0 + t_0∆x^0:
					TemplateUM.drawFormula(g, "Получаем точку x^{0} + t_{0}\u2206x^{0}:", 50, 390, TemplateUM.FontSolution, TemplateUM.FontIndSolution);
					//Получаем точку x^0 + t^*
					TemplateUM.drawFormula(g, "Получаем точку x^{0} + t^{*}", 50, 390, TemplateUM.FontSolution, TemplateUM.FontIndSolution);
					//x^0 + t_0∆x^0 = ( -t_0; t_0 )^T 
					TemplateUM.drawFormula(g, "x^{0} + t_{0}\u2206x^{0} = ( -t_{0}; t_{0} )^{T}", 60, 415, TemplateUM.FontSolution, TemplateUM.FontIndSolution);
					//x^0 + t^*
					TemplateUM.drawFormula(g, "x^{0} + t^{*}", 60, 415, TemplateUM.FontSolution, TemplateUM.FontIndSolution);
					//x^0 + t_0∆x^0 = ( -t^*
					TemplateUM.drawFormula(g, "x^{0} + t_{0}\u2206x^{0} = ( -t^{*}", 60, 415, TemplateUM.FontSolution, TemplateUM.FontIndSolution);
					//x^0 + t_0∆x^0 = ( -t_0; t^*
					TemplateUM.drawFormula(g, "x^{0} + t_{0}\u2206x^{0} = ( -t_{0}; t^{*}", 60, 415, TemplateUM.FontSolution, TemplateUM.FontIndSolution);
				break;
				
				case 12:
					//Определяем t_0 из условия f(x^0 + t_0∆x^0) = min f(x^0 + t_0∆x^0):
					TemplateUM.drawFormula(g, "Определяем t_{0} из условия f(x^{0} + t_{0}\u2206x^{0}) = min f(x^{0} + t_{0}\u2206x^{0}):", 50, 390, TemplateUM.FontSolution, TemplateUM.FontIndSolution);
					//Определяем t^*
					TemplateUM.drawFormula(g, "Определяем t^{*}", 50, 390, TemplateUM.FontSolution, TemplateUM.FontIndSolution);
					//Определяем t_0 из условия f(x^0 + t^*
					TemplateUM.drawFormula(g, "Определяем t_{0} из условия f(x^{0} + t^{*}", 50, 390, TemplateUM.FontSolution, TemplateUM.FontIndSolution);
					//f(x^0  + t_0∆x^0) =  (-t_0 - 4)^2 + (t_0 - 5)^2
					TemplateUM.drawFormula(g, "f(x^{0} + t_{0}\u2206x^{0}) = (-t_{0} - 4)^{2} + (t_{0} - 5)^{2}", 60, 415, TemplateUM.FontSolution, TemplateUM.FontIndSolution);
					//f '(x^0  + t_0∆x^0) = -2(-t_0 - 4) + 2(t_0 - 5) = 4t_0 - 2 = 0  =>  t_0 = 0.5
					TemplateUM.drawFormula(g, "f '(x^{0} + t_{0}\u2206x^{0}) = -2(-t_{0} - 4) + 2(t_{0} - 5) = 4t_{0} - 2 = 0  =>  t_{0} = 0.5", 60, 435, TemplateUM.FontSolution, TemplateUM.FontIndSolution);
					//f^'' (x^0  + t_0∆x^0) = 4 > 0  => t_0 = 0.5 - точка минимума.
					TemplateUM.drawFormula(g, "f ''(x^{0} + t_{0}\u2206x^{0}) = 4 > 0  => t_{0} = 0.5 - точка минимума.", 60, 455, TemplateUM.FontSolution, TemplateUM.FontIndSolution);
					//t_0 = 0.5.
					TemplateUM.drawFormula(g, "t_{0} = 0.5.", 60, 475, TemplateUM.FontSolution, TemplateUM.FontIndSolution);
					//t^*
					TemplateUM.drawFormula(g, "t^{*}", 60, 475, TemplateUM.FontSolution, TemplateUM.FontIndSolution);
					
					//t_0
					TemplateUM.drawFormula(g, "t_{0}", 50+applet.getW("Определяем t0 из условия f(x0 + t0∆x0) = ",g)+4, 399,new Font("Dialog", Font.BOLD, 11), new Font("Dialog", Font.BOLD, 9));
				break;
				case 13:
					//Вычисляем x^1 = x^0 + δx^0= x^0 + δ_1x^0 + δ_2x^0 = x^0 + t_0∆x^0 + δ_2x^0:
					TemplateUM.drawFormula(g, "Вычисляем x^{1} = x^{0} + \u03B4x^{0}= x^{0} + \u03B4_{1}x^{0} + \u03B4_{2}x^{0} = x^{0} + t_{0}\u2206x^{0} + \u03B4_{2}x^{0}:", 50, 390, TemplateUM.FontSolution, TemplateUM.FontIndSolution);
					//Вычисляем x^1 = x^0 + δx^0= x^0 + δ_1x^0 + δ_2x^0 = x^0 + t^*
					TemplateUM.drawFormula(g, "Вычисляем x^{1} = x^{0} + \u03B4x^{0}= x^{0} + \u03B4_{1}x^{0} + \u03B4_{2}x^{0} = x^{0} + t^{*}", 50, 390, TemplateUM.FontSolution, TemplateUM.FontIndSolution);

					//x^1 = ( 0; 0 )^T + 0.5·( -1; 1 )^T + ( 0.5; 0.5)^T = ( 0; 1 )^T
					TemplateUM.drawFormula(g, "x^{1} = ( 0; 0 )^{T} + 0.5·( -1; 1 )^{T} + ( 0.5; 0.5)^{T} = ( 0; 1 )^{T}", 60, 410, TemplateUM.FontSolution, TemplateUM.FontIndSolution);

					//Полагаем k = 1, переходим к шагу 3
					g.drawString("Полагаем k = 1, переходим к шагу 3.", 50, 430);
				break;
				//Проверяем условие k ≥ M:
				case 14:
					g.drawString("Проверяем условие k ≥ M:",50,390);
					g.drawString("k = 1 < 5 = M.",60,410);
				break;
				//Вычисляем ∇f(x^1):
				case 15:
					//Вычисляем ∇f(x^1):
					TemplateUM.drawFormula(g, "Вычисляем ∇f(x^{1}):", 50, 390, TemplateUM.FontSolution, TemplateUM.FontIndSolution);

					TemplateUM.drawFormula(g, "\u2207f(x^{1})=", 60, 425, TemplateUM.FontSolution, TemplateUM.FontIndSolution);
					TemplateUM.drawFormula(g, "\u2202f(x)", 50+applet.getW("\u2207f(x0)=  ",g)+10, 415, TemplateUM.FontSolution, TemplateUM.FontIndSolution);
					TemplateUM.drawFormula(g, "\u2202x_{1}", 50+applet.getW("\u2207f(x0)=  ",g)+15, 435, TemplateUM.FontSolution, TemplateUM.FontIndSolution);
					g.drawLine(50+applet.getW("\u2207f(x0)=  ",g)+10,420,50+applet.getW("\u2207f(x0)=  \u2202f(x)",g)+10,420);
					
					g.drawString(";",50+applet.getW("\u2207f(x0)=  \u2202f(x) ",g)+10,425);
					//∂f(x)/(∂x_2)
					TemplateUM.drawFormula(g, "\u2202f(x)", 50+applet.getW("\u2207f(x0)=  \u2202f(x) ; ",g)+10, 415, TemplateUM.FontSolution, TemplateUM.FontIndSolution);
					TemplateUM.drawFormula(g, "\u2202x_{2}", 50+applet.getW("\u2207f(x0)=  \u2202f(x) ; ",g)+15, 435, TemplateUM.FontSolution, TemplateUM.FontIndSolution);
					g.drawLine(50+applet.getW("\u2207f(x0)=  \u2202f(x) ; ",g)+10,420,50+applet.getW("\u2207f(x0)=  \u2202f(x) ; \u2202f(x)",g)+10,420);
					g.drawRoundRect(50+applet.getW("\u2207f(x0)=  ",g)+5,400,90,40,25,25);
					TemplateUM.drawFormula(g, "= ( 2(x_{1}-4);  2(x_{2}-5) )  = ( -8; -8 )^{T}", 50+applet.getW("\u2207f(x0)=  \u2202f(x) ; \u2202f(x) x0",g)+10, 425, TemplateUM.FontSolution, TemplateUM.FontIndSolution);
					TemplateUM.drawFormula(g, "x^{1}", 50+applet.getW("\u2207f(x0)=  \u2202f(x) ; \u2202f(x) ",g)+15, 445);
					//x^1
					
					g.setFont(TemplateUM.FontSolution);
					TemplateUM.drawFormula(g, "x^{1}", 50+applet.getW("\u2207f(x0)= \u2202f(x) ; \u2202f(x) x0 = ( 2(x1-4); 2(x2-5) )",g)+10, 437);
					
					g.setColor(Color.white);
					g.setFont(TemplateUM.FontSolution);
					g.drawLine(50+applet.getW("\u2207f(x0)=  ",g)+5,400,50+applet.getW("\u2207f(x0)=  ",g)+5+90,400);
					g.drawLine(50+applet.getW("\u2207f(x0)=  ",g)+5,440,50+applet.getW("\u2207f(x0)=  ",g)+5+90,440);
				break;
				case 16:
					//Вычисляем ∆x^1:
					TemplateUM.drawFormula(g, "Вычисляем \u2206x^{1}:", 50, 390, TemplateUM.FontSolution, TemplateUM.FontIndSolution);

					TemplateUM.drawFormula(g, "\u2206x^{1}= - ", 55, 430, TemplateUM.FontSolution, TemplateUM.FontIndSolution);
					g.drawString("· 0.5 · (1; 1)", 55+applet.getW("\u2206x1= - 1    0 - ",g)+48, 430);
					g.drawString(" -", 55+applet.getW("\u2206x1= - 1    0",g)+20, 430);
					g.drawString("=", 55+applet.getW("\u2206x1= - 1    0 - · 0.5 · (1; 1)",g)+85, 430);
					
					// Same bracket construction as step 9, with the widths changed a little to fit
					// the step-16 values.
					g.drawRect(55+applet.getW("\u2206x1= - ",g),400,applet.getW("1    0 - · 0.5 · (1; 1)",g)+53,50);
					
					g.drawRoundRect(55+applet.getW("\u2206x1= - ",g)+5,400,applet.getW("1    0",g)+15,50,20,20);
					
					g.drawRoundRect(55+applet.getW("\u2206x1= - 1    0 - ",g)+20,400,23,50,10,20);
					g.drawRoundRect(55+applet.getW("\u2206x1= - 1    0 - · 0.5 · (1; 1)",g)+58,400,20,50,10,20);
					g.drawRoundRect(55+applet.getW("\u2206x1= - 1    0 - · 0.5 · (1; 1)=",g)+90,400,20,50,10,20);
					
					g.drawString("1", 55+applet.getW("\u2206x1= - 1    0 - ",g)+28,420);
					g.drawString("1", 55+applet.getW("\u2206x1= - 1    0 - ",g)+28,440);
					
					g.drawString("0",55+applet.getW("\u2206x1= - 1    0 - · 0.5 · (1; 1)=",g)+97,420);
					g.drawString("0", 55+applet.getW("\u2206x1= - 1    0 - · 0.5 · (1; 1)=",g)+97,440);
					
					g.drawString("-8",  55+applet.getW("\u2206x1= - 1    0 - · 0.5 · (1; 1)",g)+62,420);
					g.drawString("-8",55+applet.getW("\u2206x1= - 1    0 - · 0.5 · (1; 1)",g)+62,440);
					
					g.drawString("1   0", 55+applet.getW("\u2206x1= - ",g)+15,420);
					g.drawString("0   1", 55+applet.getW("\u2206x0= - ",g)+15,440);
					
					g.setColor(Color.white);
					g.drawLine(55+applet.getW("\u2206x1= - ",g)+3,400,55+applet.getW("\u2206x1= - 1    0 - · 0.5 · (1; 1)",g)+50,400);
					g.drawLine(55+applet.getW("\u2206x1= - ",g)+3,450,55+applet.getW("\u2206x1= - 1    0 - · 0.5 · (1; 1)",g)+50,450);
					
					// These erase the straight edges of the rounded rectangles after the bracket,
					// up to x 380.
					g.drawLine(55+applet.getW("\u2206x1= - 1    0 - · 0.5 · (1; 1)",g)+54,400,380,400);
					g.drawLine(55+applet.getW("\u2206x1= - 1    0 - · 0.5 · (1; 1)",g)+54,450,380,450);
				break;
				//17: Проверяем выполнение условий ||∆x^1 || ≤ Е, ||δ_2x^1||  ≤ Е:
				//||∆x^1|| = 0 = Е,  ||δ_2x^1|| = 0 = Е. Расчёт закончен. 
				case 17:
					//Проверяем выполнение условий ||∆x^1 || ≤ Е, ||δ_2x^1||  ≤ Е:
					TemplateUM.drawFormula(g, "Проверяем выполнение условий ||\u2206x^{1}|| \u2264 \u03B5, ||\u03B4_{2}x^{1}||  \u2264 \u03B5:", 50, 390, TemplateUM.FontSolution, TemplateUM.FontIndSolution);

					//||∆x^1|| = 0 = Е,  ||δ_2x^1|| = 0 = Е. Расчёт закончен.
					TemplateUM.drawFormula(g, "||\u2206x^{1}|| = 0 = \u03B5,  ||\u03B4_{2}x^{1}|| = 0 = \u03B5. Расчёт закончен.", 60, 410, TemplateUM.FontSolution, TemplateUM.FontIndSolution);
				break;				
				case 18:
					//Вычисляем множитель Лагранжа λ^1:
					TemplateUM.drawFormula(g, "Вычисляем множитель Лагранжа \u03BB^{1}:", 50, 390, TemplateUM.FontSolution, TemplateUM.FontIndSolution);
					//λ^1 = - (A_0·A_0^T)^(-1)·A_0·∇f(x^1) = 
					TemplateUM.drawFormula(g, "\u03BB^{1} = - (A_{0}·A_{0}^{T})^{-1}·A_{0}·\u2207f(x^{1}) = -(0.5; 0.5)(-8; -8)^{T} = 8", 60, 410, TemplateUM.FontSolution, TemplateUM.FontIndSolution);
					g.drawString("Проверяем достаточные условия минимума. Функция Лагранжа",10,430);					
					TemplateUM.drawFormula(g, "L(x, \u03BB) = (x_{1} - 4)^{2} + (x_{2} - 5)^{2}+\u03BB(x_{1} + x_{2} - 1). Второй дифференциал", 10, 450, TemplateUM.FontSolution, TemplateUM.FontIndSolution);
					TemplateUM.drawFormula(g, "функции Лагранжа равен d^{2}L=2dx_{1}^{2}+2dx_{2}^{2}. Дополнительное условие:", 10, 470, TemplateUM.FontSolution, TemplateUM.FontIndSolution);
					TemplateUM.drawFormula(g, "dx_{1}+dx_{2}=0, откуда dx_{1}=-dx_{2}. Подставляя в d^{2}L, имеем d^{2}L=4dx_{1}^{2}>0.", 10, 490, TemplateUM.FontSolution, TemplateUM.FontIndSolution);
					TemplateUM.drawFormula(g, "Получаем, что  x*=x^{1}=(0; 1)^{T} - точка минимума.", 50, 512, TemplateUM.FontSolution, TemplateUM.FontIndSolution);

				break;
			}			
		}
		
		private void DrawPicture(Graphics g) { //Рисование
			Graphics2D g2d = (Graphics2D)g; 
			
			// The fill clears the whole plot box to white before the axes, so each paint starts
			// from an empty plot.
			LevelLinesPGLR.setGraphics(g);						
			g.setColor(Color.white);
			g.fillRect(2,105,280,245);
			
			g.setColor(TemplateUM.ColorXY);
			// Axes are drawn through the pixel position of world 0 and move with panning. The
			// masks at the end of this method hide any part that falls outside the box.
			g.drawLine(2, Ygra(0),282, Ygra(0)); // ось х
			g.drawLine(Xgra(0),355, Xgra(0), 105); //ось у	
			Arrow(2, Ygra(0),282, Ygra(0),g);
			Arrow(Xgra(0),340,Xgra(0),105,g);
			
			TemplateUM.drawFormula(g, "x_{2}", 84 - applet.getW("x2",g) -2, 117, TemplateUM.FontXY,new Font("Dialog", Font.BOLD, 8));
			TemplateUM.drawFormula(g, "x_{1}", 268, 280, TemplateUM.FontXY,new Font("Dialog", Font.BOLD, 8));
			
			g.drawString("0",Xgra(0) + 4, Ygra(0) + 12);
		
			g.setFont(TemplateUM.FontXY);
			// Tick marks go at the integers -50..50. Only those that land inside the box are
			// drawn, with margins on y so that labels near the edges are skipped.
			for (int i = -50; i<=50; i++) {//Шкала
				if (i != 0) {									
					if ( Xgra(i) < 280 && Xgra(i) > 2 ) {
						g.drawLine(Xgra(i), Ygra(0)-2, Xgra(i), Ygra(0)+2);
						g.drawString(""+i, Xgra(i)-5, Ygra(0)+15);
					}
					
					if (Ygra(i) > 120 && Ygra(i) < 330) {
						g.drawLine(Xgra(0)-2, Ygra(i), Xgra(0)+2, Ygra(i));
						g.drawString(""+i, Xgra(0)-15, Ygra(i)+5);
					}					
				}							
			}
				
			// Draws the constraint line x1 + x2 = 1 from step 2 on, clipped to the window. It is a
			// diagonal of slope -1, so each end falls on either a vertical edge or a horizontal
			// edge of the window.
			if (applet.STEP>1) {
				g.setColor(new Color(50,80,230));
	
				int a = Xgra(applet.xmin);
				int b = Ygra (applet.ymax);
				int c = Xgra(applet.xmax);
				int d = Ygra(applet.ymin);
				
				// Left end: where the line meets x = xmin, its height is 1 - xmin. If that point
				// is above the box, the line enters through the top, at x = 1 - ymax. With the
				// start window, 1 - xmin = 2 maps to pixel 96, which is above 105, so a =
				// Xgra(-0.9) and b = Ygra(1.9) = 105.
				if (Ygra(1-applet.xmin)<applet.Iymin) {
					a = Xgra(1-applet.ymax);
				}
				else {
					b = Ygra(1-applet.xmin);
				}
				
				// Right end: the height 1 - xmax = -1.3 maps to pixel 375, which is below 350. The
				// line therefore leaves through the bottom, at x = 1 - ymin = 2, with d =
				// Ygra(ymin) = 350.
				if (Ygra(1-applet.xmax)>applet.Iymax) {
					c = Xgra(1-applet.ymin);
				}
				else {
					d = Ygra(1-applet.xmax);
				}
				g.drawLine(a,b,c,d);
				
				TemplateUM.drawFormula(g, "g(x)=0", Xgra(1.1), Ygra(-0.7));
				
			}

			// Re-registers the helper on every paint with the pixel box, the pixels per world unit
			// along x, the pixel x of the origin and the origin's height above the bottom of the
			// box. This keeps the level lines in step with zoom and pan. At the start, the scale
			// is 280 / 3.3, about 84.8 pixels per unit.
			LevelLinesPGLR.init(applet.Ixmin,applet.Iymin,applet.Ixmax - applet.Ixmin,applet.Iymax - applet.Iymin,(applet.Ixmax - applet.Ixmin)/(applet.xmax - applet.xmin),Xgra(0),applet.Iymax - Ygra(0),new Color(0,0,150));			
			LevelLinesPGLR.drawLevelLine(0,1.02);
			LevelLinesPGLR.drawLevelLine(0,2.2);

			// Colour convention for the plot: an item is drawn bright on the step that introduces
			// it and dark on later steps. x^0 at the origin follows it, red on step 2 and dark red
			// afterwards.
			if (applet.STEP >= 2) {
				if (applet.STEP == 2) g.setColor(TemplateUM.ColorRed); //x^0
				else g.setColor(TemplateUM.ColorDRed);
				TemplateUM.drawFormula(g, "x^{0}",Xgra(0)-14,Ygra(0)+14);
				g.fillOval(Xgra(0) - 2,Ygra(0) - 2,4,4);

				// The correction vector from the origin to (0.5, 0.5) is shown on steps 6 to 13.
				if (applet.STEP >= 6 && applet.STEP <= 13) {
					g2d.setStroke(new BasicStroke(2f,BasicStroke.CAP_ROUND,BasicStroke.JOIN_ROUND));
					
					if (applet.STEP == 6) g.setColor(applet.ColorGreen);
					else g.setColor(applet.ColorDGreen);
					g.drawLine(Xgra(0),Ygra(0),Xgra(0.5),Ygra(0.5));
					Arrow(Xgra(0),Ygra(0),Xgra(0.5),Ygra(0.5),g);
					TemplateUM.drawFormula(g, "\u03B4_{2}x^{0}", Xgra(0.3), Ygra(0.13));
					
					// The direction ∆x^0, from the origin to (-1, 1), shows on steps 9 to 11 only.
					if (applet.STEP >= 9 && applet.STEP < 12) {
						g2d.setStroke(new BasicStroke(2f,BasicStroke.CAP_ROUND,BasicStroke.JOIN_ROUND));
						if (applet.STEP == 9) {
							g.setColor(applet.ColorGreen);
							g2d.setPaint(applet.ColorGreen);
						}
						else {
							g.setColor(applet.ColorDGreen);
							g2d.setPaint(applet.ColorDGreen);
						}
						g.drawLine(Xgra(0), Ygra(0), Xgra(-1), Ygra(1));
						Arrow(Xgra(-0.01),Ygra(0),Xgra(-1),Ygra(1),g);
						TemplateUM.drawFormula(g, "\u2206x^{0}", Xgra(-0.65),Ygra(0.7));
					}
					
					// Nested inside the 6..13 block, this runs on steps 12 and 13 only. It draws
					// the step t0·∆x^0 = 0.5·(-1, 1), which ends at (-0.5, 0.5).
					if (applet.STEP >= 12) {
						if (applet.STEP == 12) {
							g.setColor(applet.ColorGreen);
							g2d.setPaint(applet.ColorGreen);
						}
						else {
							g.setColor(applet.ColorDGreen);
							g2d.setPaint(applet.ColorDGreen);
						}
						g2d.setStroke(new BasicStroke(2f,BasicStroke.CAP_ROUND,BasicStroke.JOIN_ROUND));
						g.drawLine(Xgra(0), Ygra(0), Xgra(-0.5), Ygra(0.5));					
						Arrow(Xgra(-0.01),Ygra(0),Xgra(-0.5),Ygra(0.5),g);
						TemplateUM.drawFormula(g, "\u03B4_{1}x^{0}", Xgra(-0.64), Ygra(0.13));
					}
				}
				
				if (applet.STEP >= 13) {
					float dashes[] = { 5 };
					
					// Dashed stroke with 5 px dashes and 5 px gaps.
					g2d.setStroke (new BasicStroke (1f,BasicStroke.CAP_ROUND,BasicStroke.JOIN_ROUND, 10f, dashes, 0f));
					if (applet.STEP == 13) {
						g.setColor(applet.ColorGreen);
						g2d.setPaint(Color.gray);
						// On step 13 a grey dashed segment joins the tip of the step at (-0.5,
						// 0.5) to x^1 at (0, 1). That segment is the correction (0.5, 0.5) applied
						// there, and the green arrow from the origin to (0, 1) is the combined
						// δx^0.
						g2d.draw(new Line2D.Double(Xgra(-0.5), Ygra(0.5), Xgra(0), Ygra(1)));
						g2d.setPaint(applet.ColorGreen);
						g2d.setStroke(new BasicStroke(2f,BasicStroke.CAP_ROUND,BasicStroke.JOIN_ROUND));
						
						Arrow(Xgra(-0.01),Ygra(0),Xgra(-0.01),Ygra(1),g);
						TemplateUM.drawFormula(g, "\u03B4x^{0}", Xgra(0.03),Ygra(0.5));
						g.setColor(TemplateUM.ColorRed);
					}
					else {
						g.setColor(TemplateUM.ColorDRed);
					}		
					
					if (applet.STEP < 18) TemplateUM.drawFormula(g, "x^{1}", Xgra(0.03), Ygra(1.1));
					
					g.fillOval(Xgra(0)-3,Ygra(1)-3,6,6);

					if (applet.STEP == 13) {
						g2d.setColor(applet.ColorGreen);
					}
					else {						
						g2d.setColor(applet.ColorDGreen);
					}			
					// On step 13 this uses the solid 2 px stroke set just above. From step 14 on,
					// the dashed stroke from the start of this block is still in force, so the
					// segment turns dashed.
					g2d.draw(new Line2D.Double(Xgra(0), Ygra(0), Xgra(0), Ygra(1)));		
					g2d.setStroke(new BasicStroke(2f, BasicStroke.CAP_ROUND, BasicStroke.JOIN_ROUND));
					
					// From step 14 a second dashed segment runs 0.01 world units to the right of
					// the first.
					if (applet.STEP >= 14) {
						g2d.setPaint(applet.ColorDGreen);
						g2d.setStroke (new BasicStroke(1f,BasicStroke.CAP_ROUND,BasicStroke.JOIN_ROUND, 10f, dashes, 0f));
						g2d.draw(new Line2D.Double(Xgra(0.01), Ygra(0), Xgra(0.01), Ygra(1)));
					}
					
					// x^1 is recoloured orange on step 16 and darker orange on 17, when ∆x^1 is
					// evaluated at it. Step 18 repaints it red and labels it as the optimum x*.
					if (applet.STEP >= 16 && applet.STEP < 18) {
						if (applet.STEP == 16) g.setColor(new Color(255,128,0));
						else g.setColor(new Color(191,96,0));
						g.fillOval(Xgra(0)-3,Ygra(1)-3,6,6);	
						
						TemplateUM.drawFormula(g, "\u2206x^{1}", Xgra(-0.3),Ygra(0.75));
					}
					
					if (applet.STEP == 18) {
						g.setColor(TemplateUM.ColorRed);
						
						TemplateUM.drawFormula(g, "x*=x^{1}", Xgra(0.03),Ygra(1.1));
						g.fillOval(Xgra(0)-3,Ygra(1)-3,6,6);
					}
				}									
			}
			
			// After step 1, the function's label is drawn in the same dark blue that was passed to
			// the level-line helper.
			if (applet.STEP > 1) g.setColor(new Color(0,0,150));
			TemplateUM.drawFormula(g, "f(x) = (x_{1} - 4)^{2} + (x_{2} - 5)^{2}", 138, 120);
			
			// Resets the stroke so that the frame and all later painting in paintComponent use 1
			// px solid lines.
			g2d.setStroke(new BasicStroke(1f,BasicStroke.CAP_ROUND,BasicStroke.JOIN_ROUND));
			
			//Вспомогательные прямоугольники
			g.setColor(TemplateUM.ColorFon);
			// Background-coloured strips around the box cover anything drawn outside 2..282 ×
			// 105..350, such as clipped lines, arrows and labels after zooming or panning.
			g.fillRect(0,0,2,510);
			g.fillRect(0,0,535,105);
			g.fillRect(282,105,253,400);
			g.fillRect(0,350,290,190);
			
			g.setColor(new Color(157,187,255));
			g.drawRect(2,105,280,245);//рамка окна
		}
		
		/**
		 * Draws the label "k.i.", for example k 0 and i 5 give "0.5.". A value of i with two
		 * digits is drawn 7 px further left. The caller's font is restored, but the colour is left
		 * as ColorStep.
		 */
		private void DrawStep(int i,int k,int x,int y,Graphics g) {
			String s = k + "." + i + ".";
			Font F = g.getFont();
			
			g.setFont(TemplateUM.FontStep);
			g.setColor(TemplateUM.ColorStep);
			
			if (i<10) g.drawString(s,x,y);
			else g.drawString(s,x-7,y);
			
			g.setFont(F);
		}

		/**
		 * Maps world x to pixels linearly, so xmin goes to Ixmin and xmax to Ixmax. With the start
		 * window, x = 0 gives 2 + 1·280/3.3 = 86.8, truncated to 86. The result is clamped to
		 * ±30000, which keeps far-off points within int range for drawing after heavy zooming.
		 */
		private int Xgra(double x) { //Для рисования
			double xx = applet.Ixmin + ((x - applet.xmin) * (applet.Ixmax - applet.Ixmin)) / (applet.xmax - applet.xmin);
			if(xx > 30000)
				x = 30000;
			else
			if(xx < -30000)
				x = -30000;
			else
				x = (int)xx;
			return (int)x;
		}
			 
		/**
		 * Same mapping as Xgra, but inverted so that larger y is higher on screen: ymin goes to
		 * Iymax and ymax to Iymin. With the start window, y = 0 gives 350 - 1·245/2.9 = 265.5,
		 * truncated to 265. The same ±30000 clamp applies.
		 */
		private int Ygra(double y) {	
			double yy = applet.Iymax - ((y - applet.ymin) * (applet.Iymax - applet.Iymin)) / (applet.ymax - applet.ymin);
			if(yy > 30000)
				y = 30000;
			else
			if(yy < -30000)
				y = -30000;
			else
				y = (int)yy;
			
			return (int)y;
		}
		
		private void Arrow(int startX, int startY, int endX, int endY, Graphics g) {
			// Each barb leaves the shaft at 30 degrees. The shaft angle a comes
			// from absolute differences and so lies in 0..pi/2. The signs m and n turn the offsets
			// back toward the start point.
			double ff = Math.PI / 6;
			double a = Math.atan2(Math.abs(endY - startY), Math.abs(endX - startX));
			int m;
			int n;
			// m and n select the quadrant. Both are -1 when the shaft runs right and down, and
			// each flips to +1 when that direction reverses.
			if(startX < endX) {
				if(startY < endY) {
					m = -1;
					n = -1;
				} else {
					m = -1;
					n = 1;
				}
			} else {
				if(startY < endY) {
					m = 1;
					n = -1;
				} else {
					m = 1;
					n = 1;
				}
			}
			// The barbs start from a base point 4 px back from the tip along the shaft. Example: a
			// horizontal shaft to (282, Y) gives a = 0, m = -1 and n = 1, so the base is (278, Y)
			// and the barbs run from (274, Y-2) and (274, Y+3) to the tip.
			int x = (int)Math.round(endX + m * 4 * Math.cos(a));
			int y = (int)Math.round(endY + n * 4 * Math.sin(a));
			int x1 = (int)Math.round(x + m * 5 * Math.cos(a - ff));
			int y1 = (int)Math.round(y + n * 5 * Math.sin(a - ff));
			int x2 = (int)Math.round(x + m * 5 * Math.cos(a + ff));
			int y2 = (int)Math.round(y + n * 5 * Math.sin(a + ff));
			g.drawLine(x1, y1, endX, endY);
			g.drawLine(x2, y2, endX, endY);
		}
		
		/**
		 * Draws a fixed-shape pointer: a doubled diagonal shaft and a filled-looking head built
		 * from short lines. dy is y - 117, and the tip lands at (265 + x, 121 + dy). Example: x 38
		 * and y 115 give dy -2 and a tip at (303, 119), just left of the panel formulas that start
		 * at x 310.
		 */
		private void paintArrow(int x, int y, Graphics g) { //рисование красной стрелки 
			int dy = y-120+3;
			
			g.drawLine(246+x,101+dy,265+x,120+dy);
			g.drawLine(246+x,102+dy,265+x,121+dy);
			
			g.drawLine(256+x,121+dy,265+x,121+dy);
			g.drawLine(258+x,120+dy,265+x,120+dy);
			g.drawLine(260+x,119+dy,265+x,119+dy);
			g.drawLine(265+x,111+dy,265+x,121+dy);
			g.drawLine(264+x,113+dy,264+x,121+dy);
			g.drawLine(263+x,116+dy,263+x,121+dy);
			
		}
	}
}
