/*
 * Generates a captcha: a 100x30 image with 30 short noise lines and four characters, each drawn in
 * a random colour from an 11-symbol alphabet. The text and image are returned together in a map
 * under "code" and "codePic". The static fields fix the size, character count and font for every
 * call, and `main` writes one sample image to a file and prints its code.
 */
package zj.image;

import java.awt.Color;
import java.awt.Font;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.awt.image.RenderedImage;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.util.HashMap;
import java.util.Map;
import java.util.Random;

import javax.imageio.ImageIO;

public class CodeUtil {

	private static int width = 100;
	private static int height = 30;
	private static int codeCount = 4;
	private static int fontHeight = 18;
	
	/**
	 * With 11 symbols and `codeCount` 4 there are 11^4 = 14641 possible codes; letters are
	 * uppercase only, which the caller's case-insensitive check relies on.
	 */
	private static char[] codes  ={
		'A','B','C','D','E','F','1','2','3','4','5'	
	};
	
	public static   Map<String,Object> getCodeAndPic(){
		BufferedImage bi = new BufferedImage(width, height, BufferedImage.TYPE_INT_BGR);
		Graphics2D gd = bi.createGraphics();
		Random r = new Random();
		// This fills the background using the graphics context's initial colour, since no
		// `setColor` call has been made yet.
		gd.fillRect(0, 0, width, height);
		Font font = new Font("Fixedays", Font.BOLD,fontHeight);
		gd.setFont(font);
		gd.setColor(Color.WHITE);
		gd.drawRect(0, 0, width, fontHeight);
		gd.setColor(Color.BLACK);
		// random short noise lines
		for(int i = 0;i<30;i++)
		{
			int x = r.nextInt(width);
			int y = r.nextInt(height);
			// Each noise line runs at most 11 pixels right and down from a random start; parts
			// past the image edge are clipped.
			int x1 = r.nextInt(12);
			int y1 = r.nextInt(12);
			gd.drawLine(x, y, x+x1,y+y1);
		}
		
		StringBuffer sb = new StringBuffer();
		int red = 0,blue = 0,green = 0;
		for(int i = 0;i<codeCount;i++){
			String code = String.valueOf(codes[r.nextInt(codes.length)]);
			// `nextInt(255)` yields 0 to 254, which keeps each channel within `Color`'s 0 to 255
			// range.
			red = r.nextInt(255);
			blue = r.nextInt(255);
			green = r.nextInt(255);
			gd.setColor(new Color(red,green,blue));
			// The glyphs start at x = 15, 30, 45 and 60 for i = 0 to 3, on baseline y = 16, so all
			// four fit inside the 100-pixel width.
			gd.drawString(code,(i+1)*15,16);
			sb.append(code);
		}
		
		Map<String,Object> map = new HashMap<String,Object>();
		map.put("code", sb.toString());
		map.put("codePic", bi);
		return map;
	}
	
	
	public static void main(String[] args){
		
		// Try-with-resources closes the file stream even if `ImageIO.write` throws.
		try (OutputStream os = new FileOutputStream("D:/codepic.example.jpg")) {
			Map<String,Object> map = getCodeAndPic();
			ImageIO.write((RenderedImage)map.get("codePic"), "jpeg", os);
			System.out.println("生成的验证码是:"+map.get("code"));
		} catch (Exception e) {

			e.printStackTrace();
		}  
		
	}
}
