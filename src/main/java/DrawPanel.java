import java.awt.Color;
import java.awt.Font;
import java.awt.Graphics;

import javax.swing.JPanel;

import static java.lang.Math.*;

/**
 * All state here is static, so every instance shares one origin, scale and case index it.
 */
public class DrawPanel extends JPanel
{
	/**
	 * One row per case chosen by it. Each row holds four entries in the order drawMatrix reads
	 * them: top left, top right, bottom left, bottom right. The second and third entries are
	 * always equal.
	 */
	static double[][] M1 =
	{
		{3.64, 0.64, 0.64, 2.64},
		{6.07, 0.07, 0.07, 2.07},
		{18.03, 0.03, 0.03, 2.03},
		{10002,2000,2000,4002}
		
	};
	
	/**
	 * Rows have five entries, but drawMatrix reads only the first four.
	 */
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
	
	//сдвиг центра координат
	public static void moveCenter(int dx/* смещение по x*/, int dy/* смещение по y*/)
	{
		// xCen and yCen are offsets inside the drawing area; drawAxes adds xOff and yOff. With the
		// defaults the origin lands at (82, 305).
		xCen += dx;
		yCen += dy;
		
		//перересовка линий уровня по параметрам(xOff, yOff, xLen, yLen - для прорисовки координат)
		LevelLines.init(xOff, yOff, xLen, yLen, scale, xCen, yCen,
			new Color(0,0,120)); 
	}
	
	//масштабирование
	public static void setScale(double scale_)
	{
		scale = scale_;
		
		//перересовка линий уровня по параметрам(xOff, yOff, xLen, yLen - для прорисовки координат)
		LevelLines.init(xOff, yOff, xLen, yLen, scale, xCen, yCen,
			new Color(0,0,120));  
	}
	
	//метод рисования поперечных штрихов вдоль отрезка
	private static void strokes(int x0, int y0, int x, int y, int len, Graphics g)
	{
		// Screen angle of the segment. Adding PI when x0 > x separates the two directions that
		// atan alone cannot tell apart. A vertical segment takes the ±PI/2 branch so nothing is
		// divided by zero.
		double beta = ((x != x0) ? 
				atan(((double)(y-y0)/(x-x0)))
				:(y > y0 ? 1 : -1)*PI/2)+
			(x0 > x ? PI : 0);
		double delta_x = sig(x-x0)*10 * cos(beta);
		double delta_y = sig(y0 - y)*10 * sin(beta);
		// Offset of length len at a right angle to the segment, which gives each stroke its
		// direction.
		int step_x = (int)(len * cos(beta + PI/2));
		int step_y = (int)(len * sin(beta + PI/2));
		// Strokes are spaced 10 px along the segment, and the test uses whichever axis the segment
		// spans. For example, (0,0) to (30,0) gives strokes at x = 0, 10 and 20, each from y = 0
		// to y = len. A zero-length segment draws nothing.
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
	
	//Сигнум
	private static double sig(double d)
	{
		// Returns -1, 0 or 1. Zero is divided by 1 so it yields 0 rather than NaN.
		d = d / abs(d == 0 ? 1 : d);
		return d;
	}
	
	//формулки
	
	//Получить координта строки
	private static int getRow(int row)
	{
		// Rows are 24 px apart from y = 320. A matrix uses row and row + 1, with its label at
		// their midpoint. For example, row 0 gives 320, 344 and 332.
		return 320 + 24 * row;
	}
	
	//Получить ширину строки в пикселях
	private static int getW(String s, Graphics g) // width
	{
		// Measures with whatever font g holds at the moment, so results depend on the last setFont
		// call.
		return g.getFontMetrics().stringWidth(s);
	}
	
	//Добавить матрицу к формулке
	private static void drawMatrix(int x0, int row, String s, int [][]mas,
		Graphics g, String lim)
	{
		//Теперь, исходя из полученных данных будем рисовать матрицу кот-ая будет обозначе.
		int length = x0;
		g.setColor(TemplateUM.ColorSolution);
		TemplateUM.drawFormula(g, s, length, (getRow(row) + getRow(row + 1)) /2,
			TemplateUM.FontSolution, TemplateUM.FontIndSolution);
		// Moves past the label, less the width of lim.
		length += getW(s, g) - getW(lim, g);
		// рисуем скобку
		g.drawRoundRect(length + 5, getRow(row + 1) - 15 - 25,
			35 + Math.max(getW(mas[it][0] + "", g), getW(mas[it][2] + "", g)) +
				Math.max(getW(mas[it][1] + "", g), getW(mas[it][3] + "", g)),
			48, 25, 25);
		//прячем то что под кривыми скобками
		g.setColor(Color.WHITE);
		// The bracket rectangle spans getRow(row + 1) - 40 to getRow(row + 1) + 8, which is a
		// height of 48. Painting its top and bottom edges white leaves only the rounded sides.
		// These y values must match the rectangle.
		g.drawLine(length + 12, getRow(row + 1) - 15 - 25,
			length + 40 + Math.max(getW(mas[it][0] + "", g), getW(mas[it][2] +
						"",
					g)) + Math.max(getW(mas[it][1] + "", g),
				getW(mas[it][3] + "", g)), getRow(row + 1) - 15 -25);
		g.drawLine(length + 12, getRow(row + 1) + 8,
			length + 40 + Math.max(getW(mas[it][0] + "", g), getW(mas[it][2] +
						"",
					g)) + Math.max(getW(mas[it][1] + "", g),
				getW(mas[it][3] + "", g)), getRow(row + 1) + 8);
		g.setColor(TemplateUM.ColorSolution);
		//вставляем матрицу
		length += 15;
		TemplateUM.drawFormula(g, mas[it][0] + "", length, getRow(row), TemplateUM.FontSolution,
			TemplateUM.FontIndSolution);
		TemplateUM.drawFormula(g, mas[it][2] + "", length, getRow(row + 1), TemplateUM.FontSolution,
			TemplateUM.FontIndSolution);
		
		// The second column starts after the wider first-column entry plus a 15 px gap.
		length += 15 + Math.max(getW(mas[it][0] + "", g), getW(mas[it][2] + "",
				g));
		TemplateUM.drawFormula(g, mas[it][1] + "", length, getRow(row), TemplateUM.FontSolution,
			TemplateUM.FontIndSolution);
		TemplateUM.drawFormula(g, mas[it][3] + "", length, getRow(row + 1),
			TemplateUM.FontSolution, TemplateUM.FontIndSolution);
		
		//x'y' конец; Добавляем пробел и другие элементы
		length += Math.max(getW(mas[it][1] + "", g), getW(mas[it][3] + "",
			g));
		TemplateUM.drawFormula(g, ";", length + 15, (getRow(row) + getRow(row + 1)) /
			2, TemplateUM.FontSolution, TemplateUM.FontIndSolution);
		//конец ввода нашей формулы
	}
	
	//Перегрузка для double
	private static void drawMatrix(int x0, int row, String s, double [][]mas,
		Graphics g, String lim)
	{
		//Теперь, исходя из полученных данных будем рисовать матрицу кот-ая будет обозначе.
		int length = x0;
		g.setColor(TemplateUM.ColorSolution);
		TemplateUM.drawFormula(g, s, length, (getRow(row) + getRow(row + 1)) /2,
			TemplateUM.FontSolution, TemplateUM.FontIndSolution);
		length += getW(s, g) - getW(lim, g);
		// рисуем скобку
		g.drawRoundRect(length + 5, getRow(row + 1) - 15 - 25,
			30 + Math.max(getW(mas[it][0] + "", g), getW(mas[it][2] + "", g)) +
				Math.max(getW(mas[it][1] + "", g), getW(mas[it][3] + "", g)),
			48, 25, 25);
		//прячем то что под кривыми скобками
		g.setColor(Color.WHITE);
		g.drawLine(length + 12, getRow(row + 1) - 15 - 25,
			length + 35 + Math.max(getW(mas[it][0] + "", g), getW(mas[it][2] +
						"",
					g)) + Math.max(getW(mas[it][1] + "", g),
				getW(mas[it][3] + "", g)), getRow(row + 1) - 15 -25);
		g.drawLine(length + 12, getRow(row + 1) + 8,
			length + 35 + Math.max(getW(mas[it][0] + "", g), getW(mas[it][2] +
						"",
					g)) + Math.max(getW(mas[it][1] + "", g),
				getW(mas[it][3] + "", g)), getRow(row + 1) + 8);
		g.setColor(TemplateUM.ColorSolution);
		//вставляем матрицу
		length += 15;
		
		// Widths measured after this line use this font, while the bracket above was sized with
		// the earlier one.
		g.setFont(new Font("Dialog", Font.BOLD, 14));
		TemplateUM.drawFormula(g, mas[it][0] + "", length, getRow(row), TemplateUM.FontSolution,
			TemplateUM.FontIndSolution);
		TemplateUM.drawFormula(g, mas[it][2] + "", length, getRow(row + 1), TemplateUM.FontSolution,
			TemplateUM.FontIndSolution);
		
		
		// This version uses a 10 px column gap and a bracket 5 px narrower than the int version.
		length += 10 + Math.max(getW(mas[it][0] + "", g), getW(mas[it][2] + "",
				g));
		TemplateUM.drawFormula(g, mas[it][1] + "", length, getRow(row), TemplateUM.FontSolution,
			TemplateUM.FontIndSolution);
		TemplateUM.drawFormula(g, mas[it][3] + "", length, getRow(row + 1),
			TemplateUM.FontSolution, TemplateUM.FontIndSolution);
		//x'y' конец; Добавляем пробел и другие элементы
		
		length += Math.max(getW(mas[it][1] + "", g), getW(mas[it][3] + "",
			g));
		TemplateUM.drawFormula(g, ";", length + 15, (getRow(row) + getRow(row + 1)) /
			2, TemplateUM.FontSolution, TemplateUM.FontIndSolution);
		//конец ввода нашей формулы
	}	
	
	//метод рисования осей координат
	public static void drawAxes(Graphics g, int step)
	{
		int xc = xCen + xOff, yc = yCen + yOff;
		// Last pixel inside the area, since the bounds are inclusive: 281 and 349 with the
		// defaults.
		int xe = xOff + xLen - 1, ye = yOff + yLen - 1;
		//рисуем вертикальную ось
		g.setColor(TemplateUM.ColorXY);
		// The vertical axis spans the full area height, with its arrow pointing up at yOff.
		g.drawLine(xc, yOff, xc, ye);
		//стрелка
		g.drawLine(xc, yOff, xc + 3, yOff + 10);
		g.drawLine(xc, yOff, xc - 3, yOff + 10);
		
		//рисуем горизонтальную ось
		g.drawLine(xOff, yc, xe, yc);
		//стрелка
		g.drawLine(xe, yc, xe - 10, yc - 3);
		g.drawLine(xe, yc, xe - 10, yc + 3);
		
		//пишем X в Y
		TemplateUM.drawFormula(g, "x_{1}", xe - 12, yc - 7, TemplateUM.FontXY, new Font("Dialog",
				Font.BOLD, 8));
		TemplateUM.drawFormula(g, "x_{2}", xc - 15, yOff + 12, TemplateUM.FontXY, new Font("Dialog",
				Font.BOLD, 8));
	}
}
