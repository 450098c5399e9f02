import javax.microedition.lcdui.Image;

// This file shows part of the GameScreen class: the drawing of the war result
// screen, the dialog box with its speaker and portrait, and the head image.
// The members below are declared in other parts of the class and are used here:
//   public void drawBlackCurtain()
//   public void drawStatus()
//   public void setDrawLimit()
//   public void drawMap(int mapType)
//   public void drawAllObject(int mapType)
//   public void drawText(String tempstring, int tsx, int tsy, int tsw, int tsh, int option1, int option2)
public class GameScreen
{
    Game_Canvas gc;
    GameControl gcon;
    ResourceManager rm;
        
    int sx, sy, sw, sh;
        
    static char[] allCoord;

    static Image dialogHeadImage = null;
    static Image dialogHeadImageShadowDigran = null;
    static Image dialogHeadImageShadowSlop = null;

    public void drawWarResultShot()
    {
        if( rm.bufferFlag )
        {
            if( gc.bufferRemakeFlag == 0 )
            {
                gc.changeGraphics((byte) 1);
            
                drawMap(12);
                drawAllObject(12);//draw all obj
                drawStatus();
            
                gc.changeGraphics((byte) 0);
            }
            gc.drawImage(rm.img_backBuffer, 0,0);
        }
        else
        {
            drawMap(12);
            drawAllObject(12);//draw all obj
            drawStatus();
        }
        
        //draw the scroll up
        if( GameControl.menuItemCursor <= 9 )
        {
            int modifMenuID = 9 - GameControl.menuItemCursor;
            gc.drawImageCenter(rm.img_txt5, ResourceManager.menuTextNewCoord[56], Game_Canvas.CX, Game_Canvas.CY + (modifMenuID*(Game_Canvas.CX/9)) );
        }
        else
        {
            Game_Canvas.g.drawRect(Game_Canvas.CX - 45, Game_Canvas.CY - 47, 89, 93);
            gc.fillArea(3756865, Game_Canvas.CX - 44, Game_Canvas.CY - 46, 88, 92);
            gc.drawBorder(Game_Canvas.CX - 42, Game_Canvas.CY - 44, 84, 88, 6);
            
            if( GameControl.unitIndexCount[0] == 1 )
            {
                gc.drawImageCenter(rm.img_txt6, ResourceManager.txt6Coord[ 11 + GameControl.unitIndex[0][0] ], Game_Canvas.CX - 25, Game_Canvas.CY - (34 - 4));
                
                int n = GameControl.combatExp[ GameControl.unitIndex[0][0] ];
                gc.drawNumber( n, Game_Canvas.CX + 18, Game_Canvas.CY - 30 - 4, 2, 0, -1, false);
                gc.drawImageCenter(rm.img_txt5, ResourceManager.menuTextNewCoord[24], Game_Canvas.CX + 26, Game_Canvas.CY - 28);
            }
            else
            {
                gc.drawImageCenter(rm.img_txt6, ResourceManager.txt6Coord[11], Game_Canvas.CX - 25, Game_Canvas.CY - (34 - 4));
                gc.drawImageCenter(rm.img_txt6, ResourceManager.txt6Coord[12], Game_Canvas.CX - 25, Game_Canvas.CY - (34 - 4) + 18);
                
                gc.drawNumber( GameControl.combatExp[0], Game_Canvas.CX + 18, Game_Canvas.CY - 30 - 4, 2, 0, -1, false);
                gc.drawNumber( GameControl.combatExp[1], Game_Canvas.CX + 18, Game_Canvas.CY - 30 - 4 + 18, 2, 0, -1, false);
                gc.drawImageCenter(rm.img_txt5, ResourceManager.menuTextNewCoord[24], Game_Canvas.CX + 26, Game_Canvas.CY - 28);
                gc.drawImageCenter(rm.img_txt5, ResourceManager.menuTextNewCoord[24], Game_Canvas.CX + 26, Game_Canvas.CY - 28 + 18);
                	
                if( GameControl.unitIndexCount[0] >= 3 )
                {
                    gc.drawImageCenter(rm.img_txt6, ResourceManager.txt6Coord[13], Game_Canvas.CX - 25, Game_Canvas.CY - (34 - 4) + 36);
                    
                    gc.drawNumber( GameControl.combatExp[2], Game_Canvas.CX + 18, Game_Canvas.CY - 30 - 4 + 36, 2, 0, -1, false);
                    gc.drawImageCenter(rm.img_txt5, ResourceManager.menuTextNewCoord[24], Game_Canvas.CX + 26, Game_Canvas.CY - 28 + 36);
                }
            }
                
            //draw zeny earned
            gc.drawNumber( GameControl.combatZeny, Game_Canvas.CX + 18, Game_Canvas.CY - 21 + 42, 2, 0, -1, false);
            gc.drawImageCenter(rm.img_txt5, ResourceManager.menuTextNewCoord[51], Game_Canvas.CX + 26, Game_Canvas.CY - 21 + 42 + 5);
            gc.drawImageCenter(rm.img_txt5, ResourceManager.menuTextNewCoord[52], Game_Canvas.CX, Game_Canvas.CY + 37);
        }
    }
	
    public void drawDialogShot()
    {
        setDrawLimit();
            
        sx = 0;
        sy = Game_Canvas.SCRHEIGHT - 86;
        sw = Game_Canvas.SCRWIDTH;
        sh = 70;
            
        if( GameControl.etcActionBlack )
        {
            drawBlackCurtain();
        }
        else
        {
            if( GameControl.prevDialogStatus == 12 )
            {
                drawMap(12);
                drawAllObject(12);//draw all obj
            }
            else
            {
                drawMap(10);
                drawAllObject(10);//draw all obj
            }
        }
        
        //name plate above the dialog box
        if( GameControl.dialogHeadNumber[GameControl.currentDialogStatusPoolDetail] != 0 )
        {
            Game_Canvas.g.setClip(0, 0, Game_Canvas.SCRWIDTH, Game_Canvas.SCRHEIGHT);
        	
            Game_Canvas.g.setColor(0x32373d);
            Game_Canvas.g.fillRect(2, sy - 16, 88, 16);
						
            Game_Canvas.g.fillRect(90,sy - 14,3,14);
            Game_Canvas.g.fillRect(93,sy - 12,2,12);
						
            for( int i = 0; i < 3; i++ )
            {
                gc.drawImage(rm.img_txt6, rm.gameIngameMenuCoord[53], sx,sy - (i * rm.gameIngameMenuCoord[53][3]));
            }
            
            //LEFT UPPERCORNER
            gc.drawImage(rm.img_txt6, rm.gameIngameMenuCoord[56], sx, sy - 17);
        		
            //RIGHT UPPERCORNER
            gc.drawImage(rm.img_txt6, rm.gameIngameMenuCoord[58], sx + rm.gameIngameMenuCoord[56][2] + (11*rm.gameIngameMenuCoord[52][2]), sy - 17);  
        		         
            gc.drawImage(rm.img_txt6, rm.gameIngameMenuCoord[55], sx + 2, sy - 1);
            gc.drawImage(rm.img_txt6, rm.gameIngameMenuCoord[55], sx + 4, sy - 1);  
						
            for (int i=0; i<11; i++) {
                // upper line
                gc.drawImage(rm.img_txt6, rm.gameIngameMenuCoord[52], 
                    sx + rm.gameIngameMenuCoord[56][2] + (i*rm.gameIngameMenuCoord[52][2]), sy - 17);
				
                // lower line
                gc.drawImage(rm.img_txt6, rm.gameIngameMenuCoord[55], 
                    sx + rm.gameIngameMenuCoord[56][2] + (i*rm.gameIngameMenuCoord[55][2]), sy - 1);
            }
        }
        
        gc.fillArea(3290941, sx + 2, sy + 2, sw - 4, sh - 4);      
        gc.drawBorder(sx,sy,sw,sh,5);
        if( GameControl.dialogHeadNumber[GameControl.currentDialogStatusPoolDetail] == 0 )
        {
            gc.drawImage(rm.img_txt6, rm.gameIngameMenuCoord[56], sx, sy);
        }
		     
        Game_Canvas.g.setClip(0, 0, Game_Canvas.SCRWIDTH, Game_Canvas.SCRHEIGHT);
        Game_Canvas.g.setColor(0xffffff);
        
        switch( GameControl.dialogHeadNumber[GameControl.currentDialogStatusPoolDetail] )
        {
            case 66://these heads share the speaker name of 66
            case 67:
            case 76:
            case 77:
                Game_Canvas.g.drawString(GameControl.dialogSpeakerName[66], sx + 6, sy - 12, 0x14 );	
                break;
            default:	
                Game_Canvas.g.drawString(GameControl.dialogSpeakerName[GameControl.dialogHeadNumber[GameControl.currentDialogStatusPoolDetail]], sx + 6, sy - 12, 0x14 );		
        }
        
        drawText(GameControl.dialogString[GameControl.currentDialogStatusPoolDetail], 8, sy + 5, GameControl.dialogWidth, GameControl.dialogHeight, 0, 1);
              
        Game_Canvas.g.drawString("# SKIP", Game_Canvas.SCRWIDTH - 40, Game_Canvas.SCRHEIGHT - 31, 0x14);
        
        if( dialogHeadImage != null )
        {        	
            this.drawHeadImg(GameControl.currentHeadImageNum);
        }
    } 
    public void drawHeadImg(int headNum)
    {
        switch( headNum )
        {
            case 1:
                drawHeadImgFillRect();    
                gc.drawImage(rm.img_charAnim[0][0], GameControl.unitCoord[0][8], 151, 106);
                break;    
                     
            case 57:
                drawHeadImgFillRect(); 
                gc.drawImage(dialogHeadImage, rm.npcCoord[14], 150,  105);
                break;
            case 19:
                drawHeadImgFillRect();
                gc.drawImage(dialogHeadImage, rm.npcCoord[15], 150,  105);
                break;
                     
            case 27:
                drawHeadImgFillRect();
                gc.drawImage(dialogHeadImage, rm.npcCoord[16], 150,  106);
                break;
                             
            case 2:
                drawHeadImgFillRect();    
                gc.drawImage(rm.img_charAnim[1][0], GameControl.unitCoord[1][8], 151, 107);
                break;
                            
            case 84:
                drawHeadImgFillRect(); 
                gc.drawImage(dialogHeadImageShadowDigran, 150,  105, 20);
                break;
            case 85:
                drawHeadImgFillRect(); 
                gc.drawImage(dialogHeadImageShadowSlop, 150,  105, 20);
                break;
            case 3:
            case 80:
                drawHeadImgFillRect();
                gc.drawImage(rm.img_charAnim[2][0], GameControl.unitCoord[2][8], 151, 107);
                break;
            case 66:
            case 67:
            case 76:
            case 77:
                //taller frame for the speaker sprite
                Game_Canvas.g.setColor(0xaaccbb);
                Game_Canvas.g.fillRect(84 + 60, 10 + 67, 32, 42 +20);
                Game_Canvas.g.setColor(0x333333);
                Game_Canvas.g.fillRect(84 + 61, 10 + 68, 30, 40 + 20);
                allCoord = GameControl.unitCoord[18][5];
                gc.drawImage(rm.img_charAnim[18][1], allCoord, 89 + 60, 82);      
                break;
            default:
                break;
        }
    }
    
    public void drawHeadImgFillRect()
    {
        Game_Canvas.g.setColor(0xaaccbb);
        Game_Canvas.g.fillRect(84 + 60, 10 + 92, 32, 37);
        Game_Canvas.g.setColor(0x333333);
        Game_Canvas.g.fillRect(84 + 61, 10 + 93, 30, 35);
    }
}
