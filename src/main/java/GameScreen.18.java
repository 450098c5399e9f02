import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;

// Text-drawing methods that wrap and render strings with a font,
// including the credit and story text layouts.
public class GameScreen {
	Game_Canvas gc;
	static Font myFont = Font.getFont(0, 0, Font.SIZE_SMALL);
	public int drawTextSimpleG_ENDING_CREDITWhite(String tempstring, int tsx, int tsy, int tsw, int heightBetween, int option, boolean blankPassFlag) {
		int tlen = tempstring.length();
		int offset = 0;
		int ti = 0;
		int checkFlag = 0;
		int drawStartPointX = (option == 0) ? tsx : (tsx + (tsw/2));
		int arrg = (option == 0) ? (Graphics.LEFT | Graphics.TOP) : (Graphics.HCENTER | Graphics.TOP);
		ti = 0;
		while(true) {
			checkFlag = 0;
			if(myFont.substringWidth(tempstring, offset, ti - offset) > tsw ) {
				checkFlag = 2;
				ti--;
			} else if(ti >= tlen) {
				checkFlag = 1;
			} else if(tempstring.charAt(ti)=='|') {
				checkFlag = 3;
			}
			if(checkFlag != 0) {
				if(ti > 0) {
					Game_Canvas.g.drawSubstring( tempstring, offset, ti - offset, drawStartPointX-1, tsy, arrg);
					Game_Canvas.g.drawSubstring( tempstring, offset, ti - offset, drawStartPointX+1, tsy, arrg);
					Game_Canvas.g.drawSubstring( tempstring, offset, ti - offset, drawStartPointX, tsy-1, arrg);
					Game_Canvas.g.drawSubstring( tempstring, offset, ti - offset, drawStartPointX, tsy+1, arrg);
					char c1 = tempstring.charAt(ti-1);
					if(((c1 >= 'a' && c1 <= 'z') || (c1 >= 'A' && c1 <= 'Z')) && ti< tempstring.length()) {
						char c2 = tempstring.charAt(ti);
						if(((c2 >= 'a' && c2 <= 'z') || (c2 >= 'A' && c2 <= 'Z'))) {
							Game_Canvas.g.drawString("-", drawStartPointX + myFont.stringWidth(tempstring.substring(offset, ti)), tsy, arrg );
						}
					}
				}
				tsy += (14) + heightBetween;
				offset = ti;
				if(checkFlag == 1) {
					return tsy;
				} else {
					if(blankPassFlag) {
						while(offset<tlen && (tempstring.charAt(offset) == ' ' || tempstring.charAt(offset)=='|') ) {
							offset++;
							ti++;
						}
					} else if( tempstring.charAt(offset)=='|' ){
						offset++;
					}
				}
			}
			ti++;
		}
	}
	
	
	public int drawTextSimpleG_ENDING_CREDIT(String tempstring, int tsx, int tsy, int tsw, int heightBetween, int option, boolean blankPassFlag) {
		int tlen = tempstring.length();
		int offset = 0;
		int ti = 0;
		int checkFlag = 0;
		int drawStartPointX = (option == 0) ? tsx : (tsx + (tsw/2));
		int arrg = (option == 0) ? (Graphics.LEFT | Graphics.TOP) : (Graphics.HCENTER | Graphics.TOP);
		ti = 0;
		while(true) {
			checkFlag = 0;
			if(myFont.substringWidth(tempstring, offset, ti - offset) > tsw ) {
				checkFlag = 2;
				ti--;
			} else if(ti >= tlen) {
				checkFlag = 1;
			} else if(tempstring.charAt(ti)=='|') {
				checkFlag = 3;
			}
			if(checkFlag != 0) {
				if(ti > 0) {
					Game_Canvas.g.drawSubstring( tempstring, offset, ti - offset, drawStartPointX, tsy, arrg);
					char c1 = tempstring.charAt(ti-1);
					if(((c1 >= 'a' && c1 <= 'z') || (c1 >= 'A' && c1 <= 'Z')) && ti< tempstring.length()) {
						char c2 = tempstring.charAt(ti);
						if(((c2 >= 'a' && c2 <= 'z') || (c2 >= 'A' && c2 <= 'Z'))) {
							Game_Canvas.g.drawString("-", drawStartPointX + myFont.stringWidth(tempstring.substring(offset, ti)), tsy, arrg );
						}
					}
				}
				tsy += (14) + heightBetween;
				offset = ti;
				if(checkFlag == 1) {
					return tsy;
				} else {
					if(blankPassFlag) {
						while(offset<tlen && (tempstring.charAt(offset) == ' ' || tempstring.charAt(offset)=='|') ) {
							offset++;
							ti++;
						}
					} else if( tempstring.charAt(offset)=='|' ){
						offset++;
					}
				}
			}
			ti++;
		}
	}
	public int drawTextSimpleGameStoryText(String tempstring, int tsx, int tsy, int tsw, int heightBetween, int option, boolean blankPassFlag) {
		int tlen = tempstring.length();
		int offset = 0;
		int ti = 0;
		int checkFlag = 0;
		int drawStartPointX = (option == 0) ? tsx : (tsx + (tsw/2));
		int arrg = (option == 0) ? (Graphics.LEFT | Graphics.TOP) : (Graphics.HCENTER | Graphics.TOP);
		ti = 0;
		while(true) {
			checkFlag = 0;
			if(myFont.substringWidth(tempstring, offset, ti - offset) > tsw ) {
				checkFlag = 2;
				ti--;
			} else if(ti >= tlen) {
				checkFlag = 1;
			} else if(tempstring.charAt(ti)=='|') {
				checkFlag = 3;
			}
			if(checkFlag != 0) {
				if(ti > 0) {
					Game_Canvas.g.drawSubstring( tempstring, offset, ti - offset, drawStartPointX, tsy, arrg);
					char c1 = tempstring.charAt(ti-1);
					if(((c1 >= 'a' && c1 <= 'z') || (c1 >= 'A' && c1 <= 'Z')) && ti< tempstring.length()) {
						char c2 = tempstring.charAt(ti);
						if(((c2 >= 'a' && c2 <= 'z') || (c2 >= 'A' && c2 <= 'Z'))) {
							Game_Canvas.g.drawString("-", drawStartPointX + myFont.stringWidth(tempstring.substring(offset, ti)), tsy, arrg );
						}
					}
				}
				tsy += (14) + heightBetween;
				offset = ti;
				if(checkFlag == 1) {
					return tsy;
				} else {
					if(blankPassFlag) {
						while(offset<tlen && (tempstring.charAt(offset) == ' ' || tempstring.charAt(offset)=='|') ) {
							offset++;
							ti++;
						}
					} else if( tempstring.charAt(offset)=='|' ){
						offset++;
					}
				}
			}
			ti++;
		}
	}
	
	public int drawTextSimpleADD(String tempstring, int tsx, int tsy, int tsw, int heightBetween, int option, boolean blankPassFlag) {
		int tlen = tempstring.length();
		int offset = 0;
		int ti = 0;
		int checkFlag = 0;
		int drawStartPointX = (option == 0) ? tsx : (tsx + (tsw/2));
		int arrg = (option == 0) ? (Graphics.LEFT | Graphics.TOP) : (Graphics.HCENTER | Graphics.TOP);
		ti = 0;
		while(true) {
			checkFlag = 0;
			if(myFont.substringWidth(tempstring, offset, ti - offset) > tsw ) {
				checkFlag = 2;
				ti--;
			} else if(ti >= tlen) {
				checkFlag = 1;
			} else if(tempstring.charAt(ti)=='|') {
				checkFlag = 3;
			}
			if(checkFlag != 0) {
				if(ti > 0) {
					Game_Canvas.g.drawSubstring( tempstring, offset, ti - offset, drawStartPointX, tsy, arrg);
					char c1 = tempstring.charAt(ti-1);
					if(((c1 >= 'a' && c1 <= 'z') || (c1 >= 'A' && c1 <= 'Z')) && ti< tempstring.length()) {
						char c2 = tempstring.charAt(ti);
						if(((c2 >= 'a' && c2 <= 'z') || (c2 >= 'A' && c2 <= 'Z'))) {
							Game_Canvas.g.drawString("-", drawStartPointX + myFont.stringWidth(tempstring.substring(offset, ti)), tsy, arrg );
						}
					}
				}
				tsy += (14) + heightBetween;
				offset = ti;
				if(checkFlag == 1) {
					return tsy;
				} else {
					if(blankPassFlag) {
						while(offset<tlen && (tempstring.charAt(offset) == ' ' || tempstring.charAt(offset)=='|') ) {
							offset++;
							ti++;
						}
					} else if( tempstring.charAt(offset)=='|' ){
						offset++;
					}
				}
			}
			ti++;
		}
	}
}
