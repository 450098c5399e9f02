import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public class GameScreen{
	Game_Canvas gc;

	GameControl gcon;
	ResourceManager rm;
	
	// 在技能动作的位置绘制技能图片
	public void drawSkillImage( int skillNum, int skillImageNum, int coordNum, int posNum ){
		// skillNum: skillActionList索引，skillImageNum: 技能图片编号，coordNum: 切图坐标编号，posNum: 位置偏移编号

		// skill图标绘制		
		gc.drawImage(rm.img_skill[skillImageNum],gcon.skillCoord[coordNum],gcon.skillActionList[skillNum][3]-gcon.displayPos[0]+gcon.skillPos[posNum][0],gcon.skillActionList[skillNum][4]-gcon.displayPos[1]+gcon.skillPos[posNum][1]);
				
	}

	// 在目标单位的位置绘制技能图片
	public void drawSkillImageTarget( int targetNum, int skillNum, int skillImageNum, int coordNum, int posNum, int xPos, int yPos){
		// targetNum: 目标单位编号，skillImageNum: 技能图片编号，coordNum: 切图坐标编号，xPos,yPos: 额外偏移
		
		// skill图标绘制
		gc.drawImage(rm.img_skill[skillImageNum],gcon.skillCoord[coordNum],
				gcon.unitStatus[targetNum][0]-gcon.displayPos[0]+gcon.skillPos[posNum][0]+xPos,
				gcon.unitStatus[targetNum][1]-gcon.displayPos[1]+gcon.skillPos[posNum][1]+yPos);
		
	}

	// 以窗口坐标绘制技能图片，xPos,yPos: 起点
	public void drawSkillImageWindow(int skillNum, int skillImageNum, int coordNum, int posNum, int xPos,int yPos ){
		// skill图标绘制
		gc.drawImage(rm.img_skill[skillImageNum],gcon.skillCoord[coordNum],gcon.skillPos[posNum][0]+xPos,gcon.skillPos[posNum][1]+yPos);
	}
	
	// 绘制技能动画图标
	public void drawSkillImageNewWindow( int skillNum, int skillImageNum, int coordNum, int posNum){

		// skill图标绘制, coordNum为skillCoord的位置， skillNum 为skillActionList索引
		gc.drawImage(rm.img_skill[skillImageNum],gcon.skillCoord[coordNum],
				gcon.skillActionList[skillNum][3] + gcon.skillPos[posNum][0] -gcon.displayPos[0],
				gcon.skillActionList[skillNum][4] + gcon.skillPos[posNum][1] -gcon.displayPos[1]);
		
	}

	
	// 绘制导弹单位
	public void drawMissile(){
		Image img = null;
		int tempDir = 0;
		int tempIndex = 0;
		
		// 设置绘图范围和颜色
		gc.g.setClip(0,0, Game_Canvas.SCRWIDTH,Game_Canvas.SCRHEIGHT);
		gc.g.setColor(0xFF0000);

		// 绘制导弹单位
		for( int i=0;i<15;i++){
			if( gcon.missileData[i][0]!= -1){ //missile存在
			
				// 根据发射单位的种类选择图片
				switch( gcon.unitStatus[gcon.missileData[i][5]][3]){ 
				case 1:
					img = rm.img_missile;tempIndex=0;
					break;
				case 13:
					img = rm.img_missile2;tempIndex=1;
					break;
				case 18:
					img = rm.img_missile2;tempIndex=2;
					break;
				default:
					img = rm.img_missile2;tempIndex=3;
					break;
				}
				
				// 导弹贴图方向
				switch( tempIndex){
				case 1:
				case 2:
				case 3:
					tempDir=gcon.getCutDir(gcon.missileData[i][8]);
					break;
				case 4:
				case 0:
					tempDir=gcon.missileData[i][8];
					break;
				}
				
				// 导弹绘制	
				gc.drawImageCenter(img, gcon.missilePos[tempIndex][tempDir],
					gcon.missileData[i][1]-gcon.displayPos[0], 
					gcon.missileData[i][2]-gcon.displayPos[1]-10);
			}
		}
	}

	
}
