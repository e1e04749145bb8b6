package seeker.postgrado;

import java.applet.Applet;
import java.applet.AudioClip;
import java.awt.Color;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.util.Hashtable;
import java.util.Map;

import javax.swing.Timer;

/**
 * Un juego de combate espacial para uno o  dos jugadores
 * uno contra otro o contra la computadora (escoger)
 *
 * 1.- Cada jugador guía su nave (la controla) haciéndola girar a
 * la derecha e izquierda, la acelera y desacelera y la lanza
 * misiles en contra del otro jugador.
 *
 * 2.- Cada nave tiene un blindaje o casco que soporta 10 impactos
 * de misiles. También las naves tienen escudos que
 * soportan otros 10 impactos.
 *
 */
public class Main extends Applet
implements KeyListener, Runnable { 

    /**
     * nave2 is only assigned when the two-player option is chosen.
     */
    static Nave nave1,nave2;
    /**
     * This is the repaint thread started in init. IniciarPartida and the key handler use local
     * threads that shadow this name.
     */
    static Thread t;
    /**
     * opcionJugadores is 0 on the menu or help screen and 1 or 2 during a match. jugadores counts
     * ships still flying and reaches 0 when the last one crashes.
     */
    static int opcionJugadores=0, jugadores=0;
    static boolean music=true;

    KeyProcessor keyProcessor;

    // sonidos utilizados
    static AudioClip sMissile, sExplosion, sCrash, sMusicaMenu, sMusicaJuego, sMusicaFinPartida;


    //============================================================

    public void init() {
        // inicializa doblebuffer.  Todas las acciones son dibujadas en CG
        // que es un doble buffer.

    	Setup.doblebuffer=createImage(Setup.width,Setup.Theight);
    	// Every thread draws into CG, and the other classes lock this object while drawing. It
    	// must exist before the menu, any ship, missile or particle.
    	Setup.CG = Setup.doblebuffer.getGraphics();

        // Carga todos los sonidos
	        sMissile = getAudioClip(getDocumentBase(), "missile.wav");
	        sExplosion  = getAudioClip(getDocumentBase(), "explosion.wav");
	        sCrash  = getAudioClip(getDocumentBase(), "crash.wav");
	        sMusicaMenu = getAudioClip(getDocumentBase(), "theLastStarfighter.mid");
	        sMusicaJuego= getAudioClip(getDocumentBase(), "mortalKombat.mid");
	        sMusicaFinPartida = getAudioClip(getDocumentBase(), "terminator2.mid");
        //captura de key event
        addKeyListener(this);

        // crea los procesador de teclas y los inicia. Utiliza el timer.
        keyProcessor=new KeyProcessor(50, null);
        // This listener only records which keys are held. The timer reads those flags every 50 ms,
        // so turning speed does not depend on the keyboard repeat rate.
        addKeyListener( new KeyAdapter() {
            public void keyPressed( KeyEvent me ) {
                keyProcessor.setKeystate(me.getKeyCode(),true);
            }
            public void keyReleased( KeyEvent me ) {
                keyProcessor.setKeystate(me.getKeyCode(),false);
            }
        });
        keyProcessor.start();

        //INICIA EL MENU
        Menu();

        //Crea y arranca el thread
        t = new Thread (this);
        // run only repaints, so this thread never changes game state.
        t.start(); // arranca este thread
    }

    // al dejar la página detiene el procesador de teclas y el thread de repintado
    public void destroy() {
        keyProcessor.stop();
        t.interrupt();
    }
    
    /**
     * Timer that turns a ship by its giro on every tick while its turn key is held, e.g. 0.2
     * radians per 50 ms.
     */
    class KeyProcessor extends Timer {
	        Map<Integer,Boolean> keystate =
	            new Hashtable<Integer,Boolean>();
            public KeyProcessor(int milis, ActionListener al){
                super(milis,null);
                // Only these four keys are seeded, so get on them never returns null. Other keys
                // are stored by setKeystate but never read.
                keystate.put(KeyEvent.VK_LEFT,new Boolean(false)); //nave1
	            keystate.put(KeyEvent.VK_RIGHT,new Boolean(false));
	            keystate.put(KeyEvent.VK_Z, new Boolean(false)); //nave2
	            keystate.put(KeyEvent.VK_X, new Boolean(false));
	            addActionListener(new ActionListener() {
                    public void actionPerformed( ActionEvent me ) {
	                   if( Main.nave1!=null && keystate.get(KeyEvent.VK_LEFT).booleanValue() )
	    	                nave1.angle=nave1.angle-nave1.giro;
	                   if( Main.nave1!=null && keystate.get(KeyEvent.VK_RIGHT).booleanValue() )
	        	            nave1.angle=nave1.angle+nave1.giro;
                       if( Main.nave2!=null && keystate.get(KeyEvent.VK_Z).booleanValue() )
	    	                nave2.angle=nave2.angle-nave2.giro;
	                   if( Main.nave2!=null && keystate.get(KeyEvent.VK_X).booleanValue() )
	        	            nave2.angle=nave2.angle+nave2.giro;
                    }
                });
            }
            public void setKeystate(int key, boolean b) {
                keystate.put(key,new Boolean(b));
            }
        }
    //============================================================

    // Este es el thread principal. Sólo dibuja todo lo que se muestra
    // de tanto en tanto
    public void run() {
        // Repaints about every 5 ms, apart from the ship, missile and particle threads that write
        // the buffer.
        while (true) {
            repaint(); // redibuja todo
            try { t.sleep(5);} // siesta de 5 milisegundos
            catch(InterruptedException e_in) {return;} // destroy lo interrumpe

        }
    }
    //============================================================

    // redibuja sin borrar antes la pantalla
    public void update (Graphics g) {
        // Skipping the default clear avoids flicker, because the buffer already holds the whole
        // frame.
        paint(g);
    }
    //============================================================
    // toma Setup.doblebuffer -hasta el momento aún sin mostrar- y lo
    // muestra perfectamente!
    public void paint(Graphics g1) {
        g1.drawImage(Setup.doblebuffer,0,0,this);
    }

    //************************************************************
    //                  MENU
    //************************************************************
    public static void Menu(){
        // Resetting opcionJugadores to 0 puts the key handler back in menu mode: digits start a
        // match and ESC does nothing.
        if(music) sMusicaMenu.loop();
        Main.opcionJugadores=0;
        // undibuja todo
        Setup.CG.setColor(Color.black);
        Setup.CG.fillRect(0,0,Setup.width,Setup.Theight);
        // presenta menu principal
        Setup.CG.setColor(Color.orange);
        Font f=new Font("Arial",Font.BOLD,40);
        Setup.CG.setFont(f);
	    int M1Y=180, M1X=450;
        Setup.CG.drawString("Seeker",M1X,M1Y);

        Font f1=new Font("Arial",Font.PLAIN,28);
        Setup.CG.setFont(f1);
	    int M2Y=M1Y+75, M2X=M1X-25;
        Setup.CG.drawString("1. One Player",M2X,M2Y);
        
	    int M3Y=M2Y+50, M3X=M2X;
        Setup.CG.drawString("2. Two Players",M3X,M3Y);

        int M4Y=M3Y+50, M4X=M3X;
        Setup.CG.drawString("3. Help",M4X,M4Y);

        Setup.CG.drawString("Choose your choice:",M4X-25,M4Y+75);
    }
    //============================================================

    //============================================================
    //                   PARTIDAS
    //============================================================

    // Lleva la pantalla a las dimensiones correctas
    // dibuja los elementos necesarios según el tipo de partida
    public void IniciarPartida() {
        //detiene la música del menú y comienza la del juego
	    sMusicaMenu.stop();
        if(music) sMusicaJuego.loop();

        // undibuja todo
        Setup.CG.setColor(Color.black);
        // Clears the whole 1000x600 area, then paints the 100-pixel status strip below the play
        // field (y 500 to 600).
        Setup.CG.fillRect(0,0,Setup.width,Setup.Theight);
        Setup.CG.setColor(Color.gray);
        Setup.CG.fillRect(0,Setup.height,Setup.width,Setup.Theight-Setup.height);
        //posición random
		Main.nave1= new Nave(Math.round(Math.random()*Setup.width),
		30+Math.round(Math.random()*(Setup.height-50)),"Ship 1",700);
		// nave1 starts at x 0..1000 and y 30..480, and its status bars sit at x 700.
		Thread t = new Thread(nave1); // crea un nuevo thread e inicia
		t.start();                // a la nave
    }


    // termina la partida y presenta un aviso de fin
    public static void finPartida(){
    	//para todo
    	sMusicaJuego.stop();
    	// This runs on the caller's thread, a ship's thread when called from Nave.control, and
    	// blocks it for about 5.6 s in total.
    	sMusicaFinPartida.play();
		// Clearing activo ends each ship's run loop after its current cycle.
		Main.nave1.activo=false;
		if (Main.nave2!=null){
			Main.nave2.activo=false;
		}

        // Starting corner of the notice box; it is erased on the first frame.
        int lastX=100, lastY=100;
        // mueve el aviso de fin en espiral hacia el centro
        double i=Math.round(2*Setup.dospi);
        while (i>0){
            int X=(int)Math.round(400+i*20*Math.cos(i));
            int Y=(int)Math.round(210+i*10*Math.sin(i));
            Font f1=new Font("Arial",Font.BOLD,22);
            synchronized(Setup.CG) {
                Setup.CG.setFont(f1);
                Setup.CG.setColor(Color.black);
                // Erases the previous box before drawing the new one, so only one notice shows.
                Setup.CG.fillRect(lastX,lastY,200,80);
                lastX=X;lastY=Y;
                Setup.CG.setColor(Color.white);
                Setup.CG.fillRect(X,Y,200,80);
                Setup.CG.setColor(Color.red);
                Setup.CG.drawString("GAME OVER !!!",X+20,Y+40);
            }
            i=i-0.1;
            try {Thread.sleep(20);}catch (InterruptedException e) {}
        }
    	//pausa
        try {Thread.sleep(3000);}catch (InterruptedException e) {}

        //Para la musica
        sCrash.stop();
        sExplosion.stop();
        sMissile.stop();
        sMusicaFinPartida.stop();
        //vuelve al menú
		Menu();
    }
    //============================================================

    //============================================================
    //                 KEY LISTENERS
    //============================================================
    public void keyPressed(KeyEvent ke) {
        switch (ke.getKeyCode()) {

            // Enter only acts on the menu or help screen, because during a match opcionJugadores
            // is not 0.
            case KeyEvent.VK_ENTER:
            // vuelve al menú principal
                if (Main.opcionJugadores==0)   Menu();
                break;

            case KeyEvent.VK_ESCAPE:
            // destruye naves y por ende finaliza el juego
            // se revisa que se esté ejecutando para no destruir naves a cada rato
                if(opcionJugadores!=0){
                    // Zero hull makes Nave.control drop the fuel, so each ship falls until it hits
                    // the ground. The last crash ends the match through finPartida.
                    Main.nave1.hull=0;
                    if(Main.nave2!=null) Main.nave2.hull=0;
                }
                break;

            // nave 1
            case KeyEvent.VK_K: if (Main.nave1!=null)
                                    Main.nave1.speed=Math.IEEEremainder(Main.nave1.speed,2.0)+1;
                                    // IEEEremainder(1,2) is 1 and IEEEremainder(2,2) is 0, so
                                    // adding 1 swaps speed between 2 and 1.
                                    break; // alterna entre velocidad lenta y rápida

            case KeyEvent.VK_J: if (Main.nave1!=null)
                                    if(Main.nave1.hull>0){
                                        // In one-player mode the missile appears at a random spot
                                        // and homes on nave1 itself. y = 40 + round(r*500 - 40)
                                        // stays within 0..500.
                                        if (Main.opcionJugadores==1) {
                                            Sam lanza=new Sam(Math.round(Math.random()*Setup.width),
                                            40+Math.round(Math.random()*Setup.height-40),0,Main.nave1);
                                            Thread t=new Thread(lanza); // crea thread del
		                                                                // misil
                                            t.start();         //inicia el misil
                                        }
                                        else if (Main.opcionJugadores==2) {
                                            // In two-player mode it leaves nave1's last drawn
                                            // position along its heading and homes on nave2.
                                            Sam lanza=new Sam(nave1.X,nave1.Y,nave1.angle,nave2);
                                            Thread t=new Thread(lanza); // crea thread del misil
                                            t.start();         //inicia el misil
                                        }
                                    }
                                    break;
            // The shield can only be toggled while some charge remains; Nave.control switches it
            // off at zero.
            case KeyEvent.VK_L: if (Main.nave1!=null && Main.nave1.escudo>0)
                                    Main.nave1.hayEscudo=!Main.nave1.hayEscudo;
                                    break;

            // nave 2
            case KeyEvent.VK_D: if (Main.nave2!=null)
            				        Main.nave2.speed=Math.IEEEremainder(Main.nave2.speed,2)+1;
            				        break; // alterna entre velocidad lenta y rápida

            case KeyEvent.VK_S: if (Main.nave2!=null)
                                    if(Main.nave2.hull>0){
                                        // S fires at nave1 in any mode, as long as nave2 exists
                                        // and has hull left.
                                        Sam lanza=new Sam(Main.nave2.X,Main.nave2.Y,Main.nave2.angle,Main.nave1);
                                        Thread t=new Thread(lanza); // crea thread del
                                            // misil
                                        t.start();         //inicia el misil
                                    }
            				        break;
            case KeyEvent.VK_F: if (Main.nave2!=null && Main.nave2.escudo>0)
                                    Main.nave2.hayEscudo=!Main.nave2.hayEscudo;
                                    break;
            //muestra controles
            case KeyEvent.VK_3:   if (Main.opcionJugadores==0){
                                    // Help is only drawn from the menu. opcionJugadores stays 0,
                                    // so Enter returns to the menu and digits still start a match.
                                    Setup.CG.setColor(Color.black);
                                    Setup.CG.fillRect(0,0,Setup.width,Setup.Theight);
                                    Font f=new Font("Arial",Font.BOLD,22);
                                    Setup.CG.setFont(f);
                                    Setup.CG.setColor(Color.orange);
                                    int M0Y=150, M0X=450;
                                    Setup.CG.drawString("Controls:",M0X,M0Y);

                                    int M1X=M0X, M1Y=M0Y+40;
                                    Font f1=new Font("Arial",Font.PLAIN,18);
                                    Setup.CG.setFont(f1);
                                    Setup.CG.setColor(Color.blue);
                                    Setup.CG.drawString("Ship 1:",M1X-25,M1Y);
                                    //Cada uno de los controles
                                    Setup.CG.setColor(Color.lightGray);
	                                int i1X=M1X, i1Y=M1Y+20;
                                    Setup.CG.drawString("Left: Turn left",i1X,i1Y);
                                    
                                    int i2X=i1X, i2Y=i1Y+20;
                                    Setup.CG.drawString("Right: Turn right",i2X,i2Y);

                                    int i3X=i1X, i3Y=i2Y+20;
                                    Setup.CG.drawString("J: Fire AAM",i3X,i3Y);
                                    
                                    int i4X=i1X, i4Y=i3Y+20;
                                    Setup.CG.drawString("K: Fast/slow speed",i4X,i4Y);

                                    int i5X=i1X, i5Y=i4Y+20;
                                    Setup.CG.drawString("L: Shield on/off",i5X,i5Y);

                                    int M2X=M1X, M2Y=i5Y+30;
                                    Setup.CG.setColor(Color.blue);
                                    Setup.CG.drawString("Ship 2:",M2X-25,M2Y);
                                    //Cada uno de los controles
                                    Setup.CG.setColor(Color.lightGray);
                                    int j1X=M2X, j1Y=M2Y+20;
                                    Setup.CG.drawString("Z: Turn left",j1X,j1Y);

                                    int j2X=j1X, j2Y=j1Y+20;
                                    Setup.CG.drawString("X: Turn right",j2X,j2Y);

                                    int j3X=j1X, j3Y=j2Y+20;
                                    Setup.CG.drawString("S: Fire AAM",j3X,j3Y);

                                    int j4X=j1X, j4Y=j3Y+20;
                                    Setup.CG.drawString("D: Fast/slow speed",j4X,j4Y);

                                    int j5X=j1X, j5Y=j4Y+20;
                                    Setup.CG.drawString("F: Shield on/off",j5X,j5Y);
                                    //Controles generales
                                    int k1X=M1X-25, k1Y=j5Y+30;
                                    Setup.CG.drawString("Enter: Return to menu",k1X,k1Y);
                                    int k2X=k1X, k2Y=k1Y+20;
                                    Setup.CG.drawString("F1: Toggle music on/off", k2X,k2Y);
                                    int k3X=k1X, k3Y=k2Y+20;
                                    Setup.CG.drawString("ESC: Quit match", k3X,k3Y);

                                }
                                break;
            // misceláneos
            case KeyEvent.VK_F1: if(music){
                                    // During a match the game music is only stopped or restarted
                                    // while a ship is still flying (jugadores > 0). The music flag
                                    // is toggled either way.
                                    if(Main.opcionJugadores==0) {
                                        Main.sMusicaMenu.stop();
                                    }
                                    else {
                                        if (Main.jugadores>0) {
                                            Main.sMusicaJuego.stop();
                                        }
                                    }
                                    Main.music = false;
                                }
                                else {
                                    if(Main.opcionJugadores==0) {
                                        Main.sMusicaMenu.loop();
                                    }
                                    else {
                                        if (Main.jugadores>0) {
                                            Main.sMusicaJuego.loop();
                                        }
                                    }
                                    Main.music = true;
                                }
                                break;
            // Digits only start a match from the menu, so pressing one during play cannot create
            // another ship.
            default :   if (Main.opcionJugadores==0){
                            switch (ke.getKeyCode()) {
                                // opcionJugadores is set before IniciarPartida so the key handler
                                // leaves menu mode at once.
                                case KeyEvent.VK_1: Main.opcionJugadores=1;
                                                    Main.jugadores=1;
                                                    IniciarPartida();
		                                            break;

                                case KeyEvent.VK_2: Main.opcionJugadores=2;
                                                    Main.jugadores=2;
                                                    IniciarPartida();
		                                            // nave2 is created after IniciarPartida has cleared
		                                            // the screen, so its status labels survive. Its bars
		                                            // sit at x 100.
		                                            Main.nave2= new Nave(Math.round(Math.random()*Setup.width),
		                                                                30+Math.round(Math.random()*(Setup.height-50)),"Ship 2",100);
		                                            Thread h = new Thread(nave2);
		                                            h.start();
		                                            break;
            }
              }
        }
    }

    public void keyReleased(KeyEvent ke) {}
    public void keyTyped(KeyEvent ke) {}

}
