/*
 * Computes a day and hour stem and branch pair and two acupoint names for a date and time, and
 * shows them on a date form and a drawing canvas. The constructor works out the results for the
 * current time and builds both screens. Changing the form's date field calls itemStateChanged,
 * which recalculates and appends the new results to the form. The public String fields are the
 * shared state: the constructor and itemStateChanged write them, and Acupointer.paint reads them
 * when the canvas is shown. Each calculation counts days from 2001, derives the day stem and
 * branch, then the hour stem and branch, and from those looks up a table entry and a summed
 * Baipoint index.
 */
import java.util.Calendar;
import java.util.Date;

import javax.microedition.lcdui.Alert;
import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.DateField;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Form;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Item;
import javax.microedition.lcdui.ItemStateListener;
import javax.microedition.lcdui.StringItem;
import javax.microedition.midlet.MIDlet;
import javax.microedition.midlet.MIDletStateChangeException;

    public class Acupuncture extends MIDlet implements CommandListener, ItemStateListener  {
    private Command exitCommand;// The exit command
    private Command goCommand;// The go command
    private Command backCommand;
    private Command aboutCommand;
    private Display display;
    private Form screen;
    private Acupointer screenAp;

    //variables
    Calendar c;
    int number_of_days;
    long date, time;
    int year;
    int month;
    int day;
    int hour;
    int minute;
    int days_in_month;
    /**
     * Stem values run 1 to 10 and branch values 1 to 12, so they index HStem and EBranch directly.
     * heHour is the 0 to 23 hour of day.
     */
    public int hStemDay, eBranchDay,heHour,actualStemHour,actualEarthHour,intBaipoint;
    /**
     * Acupointer.paint draws these strings, so the canvas shows whatever the constructor or the
     * latest itemStateChanged wrote last.
     */
    public String StrStemHour, StrEarthHour, actualAcupoint, actualBaipoint;
    
    /**
     * Index 0 holds a filler letter so the 1-based results of the calculate methods can be used as
     * indices without subtracting one.
     */
    final String HStem[]={"H","Jia","Yi","Bing","Ding","Wu","Ji","Geng","Xin","Ren","Gui"};
    final String EBranch[]={"E","Zi","Chou","Yin","Mao","Chen","Si","Wu","Wei","Shen","You","Xu","Hai"};
    /**
     * Indexed by 1-based month. February holds 28 and calculate_No_Days adds the leap day
     * separately.
     */
    final int DaysInMonth[]={0,31,28,31,30,31,30,31,31,30,31,30,31};  //add a zero at 0-index

    /**
     * Each stem row is indexed by hour branch 1 to 12. Named points sit at odd indices in the Jia,
     * Bing, Wu, Geng and Ren rows and at even indices in the others; the remaining slots hold only
     * their index as text. calculateStemHour and calculateBranchHour always return values of equal
     * parity, so a lookup lands on a named point within the row's length.
     */
    String Jiapoint[]={"0","G38 YangFU","2","G43 XiaXi","4","G34 YangLingQuan","6","G41 ZuLinQi","8","TE2 YeMen","10","G44 ZuQiaoYin"};
    String Yipoint[]={"0","1","Liv2 XingJian","3","Liv8 QuQuan","5","Liv3 TaiChong","7","P8 LaoGong","9","Liv1 DaDun","11","Liv4 ZhongFeng"};
    String Bingpoint[]={"0","SI2 QianGu","2","SI8 XiaoHai","4","SI3 HouXi","6","TE3 ZhongZhu","8","SI1 ShaoZe","10","SI5 YangGu"};
    String Dingpoint[]={"0","1","H3 ShaoHai","3","H7 ShenMen","5","P7 DaLing","7","H9 ShaoChong","9","H4 LingDao","11","H8 ShaoFu"};
    String Wupoint[]={"0","S36 ZuSanLi","2","S43 XianGu","4","TE6 ZhiGou","6","S45 LiDui","8","S41 JieXi","10","S44 NeiTing"};
    String Jipoint[]={"0","1","SP3 TaiBai","3","P5 JianShi","5","SP1 YinBai","7","SP5 ShangQiu","9","SP2 DaDu","11","SP9 YinLingQuan"};
    String Gengpoint[]={"0","LI SanJian","2","TE10 TianJing","4","LI1 ShangYang","6","LI5 YangXi","8","LI2 ErJian","10","LI11 QuChi"};
    String Xinpoint[]={"0","1","P3 QuZe","3","L11 ShaoShang","5","L8 JingQu","7","L10 YuJi","9","L5 ChiZe","11","L9 TaiYuan"};
    String Renpoint[]={"0","TE1 GuanChong","2","B67 ZhiYin","4","B60 KunLun","6","B66 ZuTongGu","8","B40 WeiZhong","10","B65 ShuGu"};
    String Guipoint[]={"0","1","K7 FuLiu","3","K2 RanGu","5","K10 YinGu","7","K3 TaiXi","9","P9 ZhongChong","11","K1 YongQuan"};
    /**
     * Indexed by the result of calculateBaipoint, which is at least 1, so slot 0 is never read.
     */
    String Baipoint[]={"0","B62 ShenMai","K6 ZhaoHai","TE5 WaiGuan","G41 ZuLinQi","K6 ZhaoHai","SP4 GongSun","SI3 HouXi","P6 NeiGuan","L7 LieQue"};

    /**
     * Default constructor...creates the object that will display
     * our Acupointer canvas.
     *
     */
    public Acupuncture() {

        display = Display.getDisplay(this);
        aboutCommand= new Command("About", Command.OK, 2);

        exitCommand = new Command("Exit", Command.EXIT, 2);
        
        goCommand = new Command("Go", Command.OK, 2); //go to point
        
        screen = new Form("Acupuncture With TIME");
        //append date and time field
        DateField dutyday  = new DateField("Choose a Day or Time", DateField.DATE_TIME);
        dutyday.setDate(new Date());
        screen.append(dutyday);
        //get default acupoint from calendar
        c = Calendar.getInstance();
        date = dutyday.getDate().getTime();
        year=c.get(Calendar.YEAR);
        // MONTH is 0-based (January is 0), which calculate_No_Days expects.
        month=c.get(Calendar.MONTH);
        day=c.get(Calendar.DATE);
        hour=c.get(Calendar.HOUR_OF_DAY);
        minute=c.get(Calendar.MINUTE);
        // Both day values come from the same day count: the stem cycles every 10 days and the
        // branch every 12.
        hStemDay=calculateHDay(calculate_No_Days(year,month,day));
        eBranchDay=calculateEDay(calculate_No_Days(year,month,day));
        heHour= hour;        //24 hr format
        // The hour stem depends on the day stem as well as the hour, while the hour branch depends
        // only on the hour.
        actualStemHour=calculateStemHour(hStemDay,heHour);
        actualEarthHour=calculateBranchHour(heHour);
        StrStemHour=HStem[actualStemHour];
        StrEarthHour=EBranch[actualEarthHour];
        intBaipoint=calculateBaipoint(hStemDay,eBranchDay,actualStemHour,actualEarthHour);
        actualBaipoint=Baipoint[intBaipoint];
        actualAcupoint=calculateAcupoint(actualStemHour,actualEarthHour);

        StringItem acupoint=new StringItem("","Acupoint :"+actualAcupoint);// show auto acupoint
        screen.append(acupoint);


        
        // The canvas keeps this MIDlet and reads its fields at paint time, so it needs no refresh
        // call after a recalculation.
        screenAp = new Acupointer(this);

        backCommand = new Command("back", Command.OK, 2);
        // Both screens share this object as listener, and commandAction tells them apart by
        // command identity. Back and About are added only to the canvas, Exit and Go only to the
        // form.
        screenAp.addCommand( backCommand );
        screenAp.setCommandListener( this );
        screenAp.addCommand(aboutCommand);

        screen.addCommand(exitCommand);
        screen.addCommand(goCommand);
        screen.setCommandListener(this);

        // Changing the date field calls itemStateChanged, which recomputes and appends results to
        // this form.
        screen.setItemStateListener(this);
    }

    /**
     * Called by the container to start the app. Shows the date
     * selection form.
     *
     *
     * @throws MIDletStateChangeException
     */
    public void startApp() throws MIDletStateChangeException {

        display.setCurrent(screen);
    }

    /**
     * Called by the container to pause execution of the app.
     */
    public void pauseApp()  {
    }


    /**
     * Called by the container to end execution of the app.
     *
     * @param unconditional -- if false then the destroy can be denied.
     */
    public void destroyApp(boolean unconditional) {
        
    }

    /**
     * Called in response to a user issuing a Command request to
     * the app.
     *
     * @param c -- the Command to be executed
     * @param s -- the Displayable that is active when the command is
     *                   requested.
     */
    public void commandAction( Command c, Displayable s ) {
        // Check for the EXIT command
        if( c == exitCommand ) {
            
            // destroyApp has an empty body, so exit comes down to notifyDestroyed telling the
            // platform the MIDlet has ended.
            destroyApp( false );

            this.notifyDestroyed();

        } else if( c == goCommand ){
            
            // Nothing is recomputed here; the canvas draws whatever the shared fields hold.
            display.setCurrent( screenAp);

        }else if ( c == aboutCommand){

            Alert alert = new Alert("Acupuncture");
            alert.setString("By Sample Author / Example Software e-mail : author@mail.example  --Please register for technical support. Thanks!-- ");
            // With FOREVER the alert stays until the user dismisses it, and then the display
            // returns to the screen that was current before, the canvas.
            alert.setTimeout(Alert.FOREVER);

            display.setCurrent( alert);
        } else if ( c == backCommand) {

            display.setCurrent( screen );
        }
    }

    /**
     * Canvas that shows the calculated acupoints.
     */

    static class Acupointer extends Canvas {
        // Reference back to the main Acupuncture class
        // where the calculated data is kept
        private final Acupuncture acupuncture;

        /**
         * Keeps track of the reference back to the main
         * Acupuncture class where the calculated data is kept.
         *
         * @param acupuncture  -- parent MIDlet holding the data to show.
         */
        Acupointer( Acupuncture acupuncture) {
            this.acupuncture = acupuncture;
        }

        /**
         * Called when there is a need to redraw the entire canvas. Draws
         * the day hour label and the calculated acupoints.
         *
         * @param g -- graphics object to do the drawing with.
         */
        public void paint( Graphics g ) {
            Font flabel = Font.getFont(Font.FACE_SYSTEM,
                    Font.STYLE_BOLD,
                    Font.SIZE_MEDIUM);
            
            int fh = flabel.getHeight();
            // ydim is then used as a vertical step. With a 320-pixel canvas and a 16-pixel font it
            // is 20, placing the lines at y 0, 80, 140, 180 and 240.
            int ydim = getHeight() / fh;// number of text lines that fit
            
            g.setColor( 255,255,255 );// white
            // The whole canvas is cleared to white first so no earlier drawing shows through.
            g.fillRect( 0, 0, getWidth(), getHeight() );
            g.setFont( flabel );
            g.setColor( 0, 0, 255 );
            // Stem and branch names are joined without a space, for example DingWei.
            g.drawString("Day Hour:"+acupuncture.StrStemHour+acupuncture.StrEarthHour, getWidth() / 2, 0, Graphics.HCENTER | Graphics.TOP );

            g.setColor( 0, 0, 0 );
            flabel = Font.getFont(Font.FACE_SYSTEM,
                Font.STYLE_UNDERLINED,
                Font.SIZE_MEDIUM);
            g.setFont( flabel );
            g.drawString("ZiWuLiuZhu", getWidth() / 2, ydim *4, Graphics.HCENTER | Graphics.TOP );

            flabel = Font.getFont(Font.FACE_SYSTEM,
                Font.STYLE_BOLD,
                Font.SIZE_MEDIUM);
            g.setFont( flabel );
            g.drawString(acupuncture.actualAcupoint, getWidth() / 2, ydim*7, Graphics.HCENTER | Graphics.TOP );

            g.setColor( 0, 0, 0 );
            flabel= Font.getFont(Font.FACE_SYSTEM,
                Font.STYLE_UNDERLINED,
                Font.SIZE_MEDIUM);
            g.setFont( flabel );
            g.drawString("8-Method", getWidth() / 2, ydim *9, Graphics.HCENTER | Graphics.TOP );

            flabel = Font.getFont(Font.FACE_SYSTEM,
                Font.STYLE_BOLD,
                Font.SIZE_MEDIUM);
            g.setFont( flabel );
            g.drawString(acupuncture.actualBaipoint, getWidth() / 2, ydim*12, Graphics.HCENTER | Graphics.TOP );
        }
    }

    public void itemStateChanged(Item item) {

        // dfc starts at the current time. It moves to the chosen date only when the changed item
        // is the date field; otherwise the results below are for now.
        Calendar dfc = Calendar.getInstance();
        if (item == screen.get(0)){
            dfc.setTime(((DateField)item).getDate());
            // Remove all except first UI element
            for (int i = screen.size() -1 ; i >= 1; i--) {
                    screen.delete(i);
            }
            // show changed date
            screen.append(new StringItem("","New Year:"+ String.valueOf(dfc.get(Calendar.YEAR))));
            // The +1 is for display only; the calculation below uses the raw 0-based month.
            screen.append(new StringItem("","New Month:"+ String.valueOf(dfc.get(Calendar.MONTH)+1)));
            screen.append(new StringItem("", "New Day:"+ String.valueOf(dfc.get(Calendar.DATE))));
        }

        int sbyear=dfc.get(Calendar.YEAR);
        int sbmonth=dfc.get(Calendar.MONTH);
        int sbday=dfc.get(Calendar.DATE);
        int sbhour=dfc.get(Calendar.HOUR_OF_DAY);      //24 hr format
        // Only the string results, intBaipoint and actualBaipoint reach fields. The day and hour
        // numbers stay local, so hStemDay, eBranchDay and the other int fields keep their
        // constructor values.
        int S_hStemDay=calculateHDay(calculate_No_Days(sbyear, sbmonth, sbday));
        int S_eBranchDay=calculateEDay(calculate_No_Days(sbyear, sbmonth, sbday));
        int S_actualStemHour=calculateStemHour(S_hStemDay,sbhour);
        int S_actualEarthHour=calculateBranchHour(sbhour);
        StrStemHour=HStem[S_actualStemHour];
        StrEarthHour=EBranch[S_actualEarthHour];
        intBaipoint=calculateBaipoint(S_hStemDay,S_eBranchDay,S_actualStemHour,S_actualEarthHour);
        actualBaipoint=Baipoint[intBaipoint];
        actualAcupoint=calculateAcupoint(S_actualStemHour,S_actualEarthHour);
        StringItem acupoint=new StringItem("","New Acupoint :"+actualAcupoint);
        screen.append(acupoint);

    }
    
    private int calculateHYear(int hyear){
        // Takes the distance from 2001 in either direction, so 1999 and 2003 both give 2. For
        // 2003, (2 + 8 + 10) % 10 = 0, which becomes 10.
        int HEyear = hyear-2001;
        if(HEyear<0){
            HEyear = -HEyear;
        }
        int HEyear8 = (HEyear + 8 + 10) % 10;
        if(HEyear8 == 0){
            HEyear8 = 10;
        }
        return HEyear8; 
    }
    
    private int calculateEYear(int hyear){
        // Same distance as calculateHYear, offset by 6 and wrapped into 1 to 12. For 2003, (2 + 6
        // + 12) % 12 = 8.
        int HEyear = hyear-2001;
        if(HEyear<0){
            HEyear = -HEyear;
        }
        int HEyear6 = (HEyear + 6 + 12) % 12;
        if(HEyear6 == 0){
            HEyear6 = 12;
        }
        return HEyear6;
    }

    /**
     * Wraps the day count into a 1 to 10 stem, with a remainder of 0 becoming 10. For 5 March 2003
     * the count is 794, and (794 + 10) % 10 = 4, Ding.
     */
    private int calculateHDay(int cday){
        
        int cHday=0;
        cHday=cday+10;

        int cHtempday=0;
        cHtempday=cHtempday+(cHday%10);
        if (cHtempday==0)
            cHtempday=10;
        return cHtempday;

    }
    
    /**
     * Wraps the day count into 1 to 12 the same way. The count 794 gives (794 + 12) % 12 = 2,
     * Chou.
     */
    private int calculateEDay(int cday){
        
        int cEday=0;
        cEday=cday+12;

        int cEtempday=0;
        cEtempday=cEtempday+(cEday%12);
        if (cEtempday==0)
            cEtempday=12;
        return cEtempday;

    }
    
    /**
     * Returns a 1-based day count with 1 January 2001 as 1: whole years first, then the months
     * before the given one, then the day. Years before 2001 add no whole-year days, so only the
     * position within the year counts for them. For 5 March 2003, 365 + 365, plus 31 + 28 for
     * January and February, plus 5 gives 794.
     */
    private int calculate_No_Days(int nyear, int nmonth, int nnday){ //total no of days since 1 Jan 2001

        int tempyear=nyear-2001;
        int templeapyear=tempyear; // for leap year calculation

        int tempday=0;
        int tempmonth=nmonth;

        if(tempyear>0){
            // calculate total no of days from the year info
            while(tempyear>0){

                tempday=tempday+365;

                // take care of leap year
                templeapyear=2000+tempyear; // the year counted
                // Each counted year, from nyear-1 down to 2001, is checked. A year divisible by 4
                // but not by 100 gets one extra day from the first test, and one divisible by 400
                // gets it from the second.
                if((templeapyear%4==0 && templeapyear%100!=0))
                    tempday += 1;
                if((templeapyear%4==0 && templeapyear%400==0))
                    tempday += 1;
                tempyear--;
            }
        }
        // For March (2) the loop adds DaysInMonth[2] and DaysInMonth[1], the full lengths of
        // February and January. January adds only the day, and February adds January's 31 first.
        if(tempmonth>1){
            // add the no of days from the month info
            while(tempmonth>0){
                tempday=tempday+DaysInMonth[tempmonth];
                tempmonth--;
            }
            tempday=tempday+nnday;
        }else if(tempmonth==0){
            tempday=tempday+nnday;
        }else{
            tempday=tempday+DaysInMonth[1]+nnday;
        }
        // leap year take care of compensation
        if((nyear%4==0 && nyear%100!=0) && nmonth>=2)
            tempday += 1;
        if((nyear%4==0 && nyear%400==0 ) && nmonth>=2)
            tempday += 1;
        return tempday;
    }

    /**
     * Folds the day stem from 1 to 10 onto 1 to 5 and adds twice that plus the two-hour band's
     * offset, then wraps into 1 to 10 with 0 as 10. Hours 1 to 3 and 21 to 23 add no offset, and
     * the 23 to 1 band uses the switch, giving twice the folded stem minus one. For Ding (4) at
     * 14:00, 4 + 4 + 6 = 14, which gives 4. The result's parity always matches
     * calculateBranchHour's for the same hour.
     */
    private int calculateStemHour(int StemDay, int lhour){
        int dayStem;

        if (StemDay>5)
            StemDay = StemDay-5;
        dayStem=StemDay;

        if((lhour>=1) && (lhour<3)){
            StemDay=StemDay+dayStem;
        }else if((lhour>=3) && (lhour<5)){
            StemDay = StemDay+dayStem+1;
        }else if((lhour>=5) && (lhour<7)){
            StemDay = StemDay+dayStem+2;
        }else if((lhour>=7) && (lhour<9)){
            StemDay = StemDay+dayStem+3;
        }else if((lhour>=9) && (lhour<11)){
            StemDay = StemDay+dayStem+4;
        }else if((lhour>=11) && (lhour<13)){
            StemDay = StemDay+dayStem+5;
        }else if((lhour>=13) && (lhour<15)){
            StemDay = StemDay+dayStem+6;
        }else if((lhour>=15) && (lhour<17)){
            StemDay = StemDay+dayStem+7;
        }else if((lhour>=17) && (lhour<19)){
            StemDay = StemDay+dayStem+8;
        }else if((lhour>=19) && (lhour<21)){
            StemDay = StemDay+dayStem+9;
        }else if((lhour>=21) && (lhour<23)){
            StemDay=StemDay+dayStem;
        }else if ((lhour>=23) || (lhour<1)){
            switch(StemDay){
                case 1: StemDay=1;
                        break; 
                case 2: StemDay=3;
                        break; 
                case 3: StemDay=5;
                       break; 
                case 4: StemDay=7;
                        break; 
                case 5: StemDay=9;
                       break; 
            }
        }
        StemDay = StemDay % 10;
        if (StemDay == 0)
            StemDay = 10;

        return StemDay;
    }

    /**
     * Maps each two-hour band starting at an odd hour to a branch: 1:00 to 2:59 gives 2, and each
     * later band one more, up to 12 for 21:00 to 22:59. The band from 23:00 to 0:59 gives 1, and
     * so does any hour outside 0 to 23.
     */
    private int calculateBranchHour(int lhour){

        if((lhour>=1) && (lhour<3)){
            return 2;
        }else if((lhour>=3) && (lhour<5)){
            return 3;
        }else if((lhour>=5) && (lhour<7)){
            return 4;
        }else if((lhour>=7) && (lhour<9)){
            return 5;
        }else if((lhour>=9) && (lhour<11)){
            return 6;
        }else if((lhour>=11) && (lhour<13)){
            return 7;
        }else if((lhour>=13) && (lhour<15)){
            return 8;
        }else if((lhour>=15) && (lhour<17)){
            return 9;
        }else if((lhour>=17) && (lhour<19)){
            return 10;
        }else if((lhour>=19) && (lhour<21)){
            return 11;
        }else if((lhour>=21) && (lhour<23)){
            return 12;
        }else
            return 1;
        
    }

    /**
     * Picks the row for the hour stem and indexes it by the hour branch. A stem outside 1 to 10
     * leaves the empty string. Stem 4 with branch 8 gives Dingpoint[8], H9 ShaoChong.
     */
    private String calculateAcupoint(int lactualStemHour, int lactualEarthHour){
        String acupoint="";

        if (lactualStemHour==1){
            acupoint=Jiapoint[lactualEarthHour];
        }else if (lactualStemHour==2){
            acupoint=Yipoint[lactualEarthHour];
        }else if (lactualStemHour==3){
            acupoint=Bingpoint[lactualEarthHour];
        }else if (lactualStemHour==4){
            acupoint=Dingpoint[lactualEarthHour];
        }else if (lactualStemHour==5){
            acupoint=Wupoint[lactualEarthHour];
        }else if (lactualStemHour==6){
            acupoint=Jipoint[lactualEarthHour];
        }else if (lactualStemHour==7){
            acupoint=Gengpoint[lactualEarthHour];
        }else if (lactualStemHour==8){
            acupoint=Xinpoint[lactualEarthHour];
        }else if (lactualStemHour==9){
            acupoint=Renpoint[lactualEarthHour];
        }else if (lactualStemHour==10){
            acupoint=Guipoint[lactualEarthHour];
        }

        return acupoint;
        
    }

    /**
     * Turns each of the four stem and branch values into a score, with any out-of-range value
     * scoring 0, and sums them. The sum is taken modulo 9 for an odd day stem or 6 for an even
     * one, and a remainder of 0 becomes the divisor, so the result is 1 to 9 or 1 to 6. Day stem
     * 4, day branch 2, hour stem 4 and hour branch 8 score 8, 10, 6 and 8, and 32 % 6 = 2 selects
     * Baipoint[2].
     */
    private int calculateBaipoint(int bStemDay, int bEarthDay, int bStemHour, int bEarthHour){
        int nStemDay=0, nEarthDay=0, nStemHour=0, nEarthHour=0, BaiDivider=0;
        if ((bStemDay==1) || (bStemDay==6)){
            nStemDay=10;
        }else if ((bStemDay==2) || (bStemDay==7)){
            nStemDay=9;
        }else if ((bStemDay==4) || (bStemDay==9)){
            nStemDay=8;
        }else if ((bStemDay==5) || (bStemDay==3) || (bStemDay==10) || (bStemDay==8)){
            nStemDay=7;
        }

        if ((bEarthDay==5) || (bEarthDay==2) || (bEarthDay==11) || (bEarthDay==8)){
            nEarthDay=10;
        }else if ((bEarthDay==9) || (bEarthDay==10)){
            nEarthDay=9;
        }else if ((bEarthDay==3) || (bEarthDay==4)){
            nEarthDay=8;
        }else if ((bEarthDay==6) || (bEarthDay==12) || (bEarthDay==7) || (bEarthDay==1)){
            nEarthDay=7;
        }

        if ((bStemHour==1) || (bStemHour==6)){
            nStemHour=9;
        }else if ((bStemHour==2) || (bStemHour==7)){
            nStemHour=8;
        }else if ((bStemHour==3) || (bStemHour==8)){
            nStemHour=7;
        }else if ((bStemHour==4) || (bStemHour==9)) {
            nStemHour=6;
        }else if ((bStemHour==5) || (bStemHour==10)){
            nStemHour=5;
        }

        if ((bEarthHour==1) || (bEarthHour==7)){
            nEarthHour=9;
        }else if ((bEarthHour==2) || (bEarthHour==8)){
            nEarthHour=8;
        }else if ((bEarthHour==3) || (bEarthHour==9)){
            nEarthHour=7;
        }else if ((bEarthHour==4) || (bEarthHour==10)){
            nEarthHour=6;
        }else if ((bEarthHour==5) || (bEarthHour==11)){
            nEarthHour=5;
        }else if ((bEarthHour==6) || (bEarthHour==12)){
            nEarthHour=4;
        }

        if ((bStemDay%2)==0){
            BaiDivider=6;
        }else
            BaiDivider=9;
        int BaiTotal=nStemDay+nEarthDay+nStemHour+nEarthHour;
        int BaiResult=BaiTotal % BaiDivider;
        if(BaiResult==0)
            BaiResult=BaiDivider;

        return BaiResult;
    }

}
