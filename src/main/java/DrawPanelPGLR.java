/*
 * Static helpers and shared state for a Swing plotting panel. A viewport (offset, size, origin and
 * scale) is held in static fields. moveCenter and setScale change that state and then pass all of
 * it to LevelLinesPGLR.init. strokes draws hatch ticks along a segment. Both drawMatrix overloads
 * print a label and a bracketed 2x2 matrix taken from row it of a table. drawAxes draws arrowed
 * axes through the current origin.
 */
import java.awt.Color;
import java.awt.Font;
import java.awt.Graphics;

import javax.swing.JPanel;

import static java.lang.Math.*;

public class DrawPanelPGLR extends JPanel
{
	static double[][] M1 =
	{
		{3.64, 0.64, 0.64, 2.64},
		{6.07, 0.07, 0.07, 2.07},
		{18.03, 0.03, 0.03, 2.03},
		{10002,2000,2000,4002}
		
	};
	
	static double[][] M2 =
	{
		{1.3, 1.8, 9.2, 0.22, -0.17},
		{-2.55, -0.21, 12.56, 0.64, -0.08},
		{-4.44, -0.12, 36.6, 0.89, -0.02},
		{-5.25, -0.03, 132.68, 0.97, -0.01}
	};
	
	static double[][] M3 =
	{
		{0.29,-0.07,-0.07,0.4},
		{0.16,-0.01,-0.01,0.48},
		{0.06,0.0,0.0,0.5},
		{66.01,0.01,0.01,2.01}
	};
	
	static double[] P = {0.36, 0.168, 0.089, 0.028};
	
	static double[][] XX =
	{
		{0.24, -0.13},
		{0.5, -0.13},
		{0.8, 0.02},
		
		{0.9, -0.15},
		{0.88, -0.12}
		
	};
	
	//область для прорисовки координат
	public static int xOff = 2, yOff = 105, xLen = 280, yLen = 245;
	
	//смещение центра координат
	public static int xCen = 80, yCen  = 200;
	
	//масштаб, на который будет помножено значение
	public static double scale = 80.0;
	
	//индекс, по которому выбираетятся матрица MI в зависимости от касдого выбранного случая
	static int it = 0;
	
	/**
	 * Shifts the origin by dx, dy pixels within the drawing area.
	 */
	public static void moveCenter(int dx, int dy)
	{
		xCen += dx;
		yCen += dy;
		
		// Runs after the fields are updated, so the level lines are rebuilt with the new origin.
		LevelLinesPGLR.init(xOff, yOff, xLen, yLen, scale, xCen, yCen,
			new Color(0,0,150));
	}
	
	public static void setScale(double scale_)
	{
		// The new scale must be stored before the init call below, because init receives the field
		// and not the parameter.
		scale = scale_;
		LevelLinesPGLR.init(xOff, yOff, xLen, yLen, scale, xCen, yCen,
			new Color(0,0,150));
	}
	
	//поперечные штрихи вдоль отрезка
	private static void strokes(int x0, int y0, int x, int y, int len, Graphics g)
	{
		// Direction angle of the segment from (x0,y0) to (x,y). atan only covers -π/2..π/2, so π
		// is added when the segment points left. Vertical segments take ±π/2 directly, which
		// avoids dividing by zero. For example, (0,0)→(-10,0) gives atan(0)+π = π.
		double beta = ((x != x0) ? 
				atan(((double)(y-y0)/(x-x0)))
				:(y > y0 ? 1 : -1)*PI/2)+
			(x0 > x ? PI : 0);
		// Per-tick advance, about 10 px along the segment. sig keeps the signs consistent after
		// the π shift: for beta=π, sig(-10)·10·cos(π)=10, and the loop then multiplies by
		// sig(x-x0)=-1 again to move left.
		double delta_x = sig(x-x0)*10 * cos(beta);
		double delta_y = sig(y0 - y)*10 * sin(beta);
		// Tick vector of length len, perpendicular to the segment (beta+π/2), truncated to whole
		// pixels.
		int step_x = (int)(len * cos(beta + PI/2));
		int step_y = (int)(len * sin(beta + PI/2));
		// Progress is measured in y for vertical segments and in x otherwise, and stops before
		// reaching the end. A 35 px horizontal segment gets ticks at 0, 10, 20 and 30.
		for (int ik = 0; ((abs(x0 - x)==0) ? abs(delta_y * ik) < abs(y0 - y)
			: abs(delta_x * ik) < abs(x0 - x)); ik++)
		{
			g.drawLine((int)(x0 + sig(x-x0) * delta_x * ik),
				(int)(y0 + sig(y0 - y)*delta_y * ik),
				(int)(x0 + sig(x-x0)*delta_x*ik + step_x),
				(int)(y0 + sig(y0 - y)*delta_y * ik +
					step_y));
		}
	}
	/**
	 * Returns -1, 0 or 1 as a double. Dividing zero by 1 instead of by |0| gives 0 rather than
	 * NaN.
	 */
	private static double sig(double d)
	{
		d = d / abs(d == 0 ? 1 : d);
		return d;
	}
	
	//формулки
	
	//Получить координта строки
	private static int getRow(int row)
	{
		// Text baseline for a formula row: row 0 sits at y=320 and each row is 24 px lower, so row
		// 2 is at 368.
		return 320 + 24 * row;
	}
	
	//Получить ширину строки в пикселях
	private static int getW(String s, Graphics g) // width
	{
		// Measured with g's current font, so results depend on the font last set on g.
		return g.getFontMetrics().stringWidth(s);
	}
	
	//Добавить матрицу к формулке
	private static void drawMatrix(int x0, int row, String s, int [][]mas,
		Graphics g, String lim)
	{
		//Теперь, исходя из полученных данных будем рисовать матрицу кот-ая будет обозначе.
		int len = x0;
		g.setColor(TemplateUM.ColorSolution);
		// The label is centred vertically between the two matrix rows.
		TemplateUM.drawFormula(g, s, len, (getRow(row) + getRow(row + 1)) /2,
			TemplateUM.FontSolution, TemplateUM.FontIndSolution);
		// The cursor stops short of the label's end by the width of lim, so the bracket is drawn
		// over that trailing text.
		len += getW(s, g) - getW(lim, g);
		// рисуем скобку
		g.drawRoundRect(len + 5, getRow(row + 1) - 15 - 25,
			35 + Math.max(getW(mas[it][0] + "", g), getW(mas[it][2] + "", g)) +
				Math.max(getW(mas[it][1] + "", g), getW(mas[it][3] + "", g)),
			48, 25, 25);
		//прячем то что под кривыми скобками
		g.setColor(Color.WHITE);
		// Two white lines erase the flat top (getRow(row+1)-40) and bottom (getRow(row+1)+8) edges
		// of the rounded rectangle. Only the curved ends remain, which act as brackets.
		g.drawLine(len + 12, getRow(row + 1) - 15 - 25,
			len + 40 + Math.max(getW(mas[it][0] + "", g), getW(mas[it][2] +
						"",
					g)) + Math.max(getW(mas[it][1] + "", g),
				getW(mas[it][3] + "", g)), getRow(row + 1) - 15 -25);
		g.drawLine(len + 12, getRow(row + 1) + 8,
			len + 40 + Math.max(getW(mas[it][0] + "", g), getW(mas[it][2] +
						"",
					g)) + Math.max(getW(mas[it][1] + "", g),
				getW(mas[it][3] + "", g)), getRow(row + 1) + 8);
		g.setColor(TemplateUM.ColorSolution);
		//вставляем матрицу
		len += 15;
		// Entries 0 and 2 form the left column (top, bottom). Entries 1 and 3 form the right
		// column.
		TemplateUM.drawFormula(g, mas[it][0] + "", len, getRow(row), TemplateUM.FontSolution,
			TemplateUM.FontIndSolution);
		TemplateUM.drawFormula(g, mas[it][2] + "", len, getRow(row + 1), TemplateUM.FontSolution,
			TemplateUM.FontIndSolution);
		
		// The right column starts after the wider of the two left entries plus a 15 px gap.
		len += 15 + Math.max(getW(mas[it][0] + "", g), getW(mas[it][2] + "",
				g));
		TemplateUM.drawFormula(g, mas[it][1] + "", len, getRow(row), TemplateUM.FontSolution,
			TemplateUM.FontIndSolution);
		TemplateUM.drawFormula(g, mas[it][3] + "", len, getRow(row + 1),
			TemplateUM.FontSolution, TemplateUM.FontIndSolution);
		
		//x'y' конец; Добавляем пробел и другие элементы
		len += Math.max(getW(mas[it][1] + "", g), getW(mas[it][3] + "",
			g));
		// The semicolon follows the wider right entry and is centred between the rows.
		TemplateUM.drawFormula(g, ";", len + 15, (getRow(row) + getRow(row + 1)) /
			2, TemplateUM.FontSolution, TemplateUM.FontIndSolution);
		//конец ввода нашей формулы
	}
	
	//Перегрузка для double
	private static void drawMatrix(int x0, int row, String s, double [][]mas,
		Graphics g, String lim)
	{
		//Теперь, исходя из полученных данных будем рисовать матрицу кот-ая будет обозначе.
		int len = x0;
		g.setColor(TemplateUM.ColorSolution);
		TemplateUM.drawFormula(g, s, len, (getRow(row) + getRow(row + 1)) /2,
			TemplateUM.FontSolution, TemplateUM.FontIndSolution);
		// Same layout as the int version, with tighter padding: 30/35 instead of 35/40, and a 10
		// px column gap.
		len += getW(s, g) - getW(lim, g);
		// рисуем скобку
		g.drawRoundRect(len + 5, getRow(row + 1) - 15 - 25,
			30 + Math.max(getW(mas[it][0] + "", g), getW(mas[it][2] + "", g)) +
				Math.max(getW(mas[it][1] + "", g), getW(mas[it][3] + "", g)),
			48, 25, 25);
		//прячем то что под кривыми скобками
		g.setColor(Color.WHITE);
		g.drawLine(len + 12, getRow(row + 1) - 15 - 25,
			len + 35 + Math.max(getW(mas[it][0] + "", g), getW(mas[it][2] +
						"",
					g)) + Math.max(getW(mas[it][1] + "", g),
				getW(mas[it][3] + "", g)), getRow(row + 1) - 15 -25);
		g.drawLine(len + 12, getRow(row + 1) + 8,
			len + 35 + Math.max(getW(mas[it][0] + "", g), getW(mas[it][2] +
						"",
					g)) + Math.max(getW(mas[it][1] + "", g),
				getW(mas[it][3] + "", g)), getRow(row + 1) + 8);
		g.setColor(TemplateUM.ColorSolution);
		//вставляем матрицу
		len += 15;
		
		// The bracket width above was measured before this font change. Later getW calls measure
		// with whatever font g holds from here on.
		g.setFont(new Font("Dialog", Font.BOLD, 14));
		TemplateUM.drawFormula(g, mas[it][0] + "", len, getRow(row), TemplateUM.FontSolution,
			TemplateUM.FontIndSolution);
		TemplateUM.drawFormula(g, mas[it][2] + "", len, getRow(row + 1), TemplateUM.FontSolution,
			TemplateUM.FontIndSolution);
		
		
		len += 10 + Math.max(getW(mas[it][0] + "", g), getW(mas[it][2] + "",
				g));
		TemplateUM.drawFormula(g, mas[it][1] + "", len, getRow(row), TemplateUM.FontSolution,
			TemplateUM.FontIndSolution);
		TemplateUM.drawFormula(g, mas[it][3] + "", len, getRow(row + 1),
			TemplateUM.FontSolution, TemplateUM.FontIndSolution);
		//x'y' конец; Добавляем пробел и другие элементы
		
		len += Math.max(getW(mas[it][1] + "", g), getW(mas[it][3] + "",
			g));

		TemplateUM.drawFormula(g, ";", len + 15, (getRow(row) + getRow(row + 1)) /
			2, TemplateUM.FontSolution, TemplateUM.FontIndSolution);
		//конец ввода нашей формулы
	}
	
	//метод рисования осей координат
	public static void drawAxes(Graphics g, int step)
	{
		// Axis crossing in panel pixels is offset plus origin; with the defaults, xc=82 and
		// yc=305. xe and ye are the last pixels inside the viewport (281 and 349).
		int xc = xCen + xOff, yc = yCen + yOff;
		int xe = xOff + xLen - 1, ye = yOff + yLen - 1;
		//рисуем вертикальную ось
		g.setColor(TemplateUM.ColorXY);
		// The vertical axis spans the whole viewport height. Its arrowhead at the top is built
		// from two 10 px lines.
		g.drawLine(xc, yOff, xc, ye);
		//стрелка
		g.drawLine(xc, yOff, xc + 3, yOff + 10);
		g.drawLine(xc, yOff, xc - 3, yOff + 10);
		
		//рисуем горизонтальную ось
		g.drawLine(xOff, yc, xe, yc);
		//стрелка
		g.drawLine(xe, yc, xe - 10, yc - 3);
		// The arrowhead is on the right end of the horizontal axis.
		g.drawLine(xe, yc, xe - 10, yc + 3);
		
		//пишем X в Y
		TemplateUM.drawFormula(g, "x_{1}", xe - 12, yc - 7, TemplateUM.FontXY, new Font("Dialog",
				Font.BOLD, 8));
		// Both axis labels are positioned relative to the arrow tips.
		TemplateUM.drawFormula(g, "x_{2}", xc - 15, yOff + 12, TemplateUM.FontXY, new Font("Dialog",
				Font.BOLD, 8));
		
	}
}
