package seeker.postgrado;

import java.awt.Color;
import java.awt.Font;

// una nave controlada por un jugador
class Nave extends Target
implements Runnable {

    //cantidad de impactos que soporta (sin explotar)
    int hull;
    int MAXHULL=10;

    //escudo de la nave
    double escudo;
    int MAXESCUDO=10;

    //combustible máximo
    int MAXFUEL=12000;

    //si escudo=true el escudo está activo
    boolean hayEscudo;

    //posiciones de cada personaje en el panel de información
    int marcadorX, marcadorY=530;

    //constructor de la clase
    Nave(double X, double Y, String nombre, int marX) {
        // Target sets activo and giro 0.2, which the key timer uses as the turn step.
        super(X,Y);
        //abajo hay redefiniciones necesarias para tratar esta nave,
        //distintas a las de target.
        xx=x;   
        yy=y;
        angle=0.0; //PI means pointing to the left
        speed=1;  
        hull=MAXHULL;
        escudo=MAXESCUDO;
        fuel=MAXFUEL;
        marcadorX=marX;
        hayEscudo=false;
        this.nombre=nombre;
        // Labels are drawn once; dibuja only redraws the bars to the right of marcadorX.
        synchronized(Setup.CG) {
                Setup.CG.setColor(Color.cyan);
                Font f=new Font("Arial",Font.PLAIN,16);
                Setup.CG.setFont(f);
                Setup.CG.drawString(this.nombre+":",marcadorX-50,10+marcadorY);
                Setup.CG.drawString("Shield:",marcadorX-50,10+marcadorY+20);
                Setup.CG.drawString("  Fuel:",marcadorX-50,10+marcadorY+40);
        }
    }

    // controla la nave en todo: posición, combustible, escudo y choques
    void control() {
        //los escudos se apagan cuando están vacíos
        if(escudo<=0){
            hayEscudo=false;
        }
        //combustible
        fuel=fuel-speed;
        if (fuel>0){
            angle=Setup.arregla(angle); //por si acaso
            dx=speed*Math.cos(angle);
            dy=speed*Math.sin(angle);

        } else {
            // The heading no longer steers: the last dx is kept and gravity builds up in dy.
            dy=dy+Setup.gravedad; // si se queda sin combustible cae al trescientos...
            hayEscudo=false;
        }


        super.control();
        // si cruza un borde lateral aparece por el otro; no sube más allá del borde superior
        if (x<0) x=Setup.width;
        if (x>Setup.width) x=0;
        if (y<0) y=0;

        // si choca directamente al plano muere...
        if (activo && y+2.5+dy>Setup.height) {
            //choca
            Main.sCrash.play();
            // The crash is handled only once, because activo is cleared here and the run loop
            // stops after this cycle.
            Explosion.boom(x,y,dx/2,dy/2,40); //explota
            activo=false;
            hull=0;
            escudo=0;
	        hayEscudo=false;
            fuel=0;

            //resetea caracteristicas de las navve, termina el juego
            // dos naves pueden chocar a la vez, cada una en su thread: restan de a una
            int quedan;
            synchronized(Main.class) { quedan=--Main.jugadores; }
	        // Only the last ship to crash ends the match. dibuja runs first to erase this ship,
	        // since finPartida blocks this thread for several seconds.
	        if (quedan==0){
	        	dibuja();
	        	Main.finPartida();
	        }
        }

        // cae a tierra en llamas...
        if (activo & hull<=0) {
            // Zero hull does not stop the ship. Each cycle it sheds 5 particles and loses its
            // fuel, so it falls until the crash check ends it.
            Explosion.boom(x,y,dx/2,-dy/2,5); //explota
            fuel=0;
            escudo=0;
        }

        // recarga escudo como el coyote
        if(activo && !hayEscudo && escudo<MAXESCUDO)
                                    escudo=escudo+0.01;
    }

    // avisa a los observadores (misiles) de su posición y luego dibuja
    // (y borra) la nave en el doble buffer
    void dibuja() {
        // Observable ignores notifyObservers unless setChanged was called first. Missiles are
        // updated on this thread.
        setChanged(); // lo anuncia a quienes lo observan
        notifyObservers();
        // The old position is read before super.dibuja, and xx, yy are only updated at the end, so
        // the erase uses the previous frame.
        int antX=(int) Math.round(xx), antY=(int) Math.round(yy);
        super.dibuja(); // redefine X y Y
        synchronized(Setup.CG) {
	         Font f=new Font("Arial",Font.ITALIC,12);
	         Setup.CG.setFont(f);
			 Setup.CG.setColor(Color.black);
			 // Erases the square, name and ring whether or not the shield was on.
			 Setup.CG.fillRect(antX-2,antY-2,5,5);//borra lo anterior
			 Setup.CG.drawString(nombre, antX-12, antY-5);
			 Setup.CG.drawOval(antX-8, antY-8, 15, 15);
			 if (activo){
			 	if (hayEscudo){
					Setup.CG.setColor(Color.cyan);
					Setup.CG.drawOval(X-8, Y-8, 15, 15);
			 	} else Setup.CG.setColor(Color.white);
				Setup.CG.fillRect(X-2,Y-2,5,5);
				Setup.CG.setColor(Color.yellow);
				Setup.CG.drawString(nombre, X-12, Y-5);
		        // Barras de hull, fuel y escudo
		        dibujaNivel(hull,MAXHULL,Color.red,0); // hull
		        dibujaNivel(escudo,MAXESCUDO,Color.blue,20); //escudo
		        dibujaNivel(fuel,MAXFUEL,Color.green,40);
			 }
			 
        }
        //Va quitando quarkes mientras recorre
        if(activo && Math.random() > 0.7 && fuel>0) {
            new Debris(antX,antY,0.00,0.00,30,2.0).start();
        }
        xx=x; // X=antiguo X
        yy=y; // Y=antiguo Y
    }

    // dibuja en el panel de información una barra del nivel de la variable dada
    void dibujaNivel(double v, int max, Color c,int desplazamiento) {
        // v =  nivel actual
        // max = valor máximo de v
        // desplazamiento = desplazamiento vertical de la barra
        int tot=200,th=10;
        // e.g. fuel 6000 of 12000 gives 100 of 200 px. Negative levels clamp to an empty bar.
        int a=(int) (v/max*tot);
        if (a<0) a=0;
        Setup.CG.setColor(c);
        Setup.CG.fillRect(marcadorX,marcadorY+desplazamiento,a,th);
        Setup.CG.setColor(Color.gray);
        Setup.CG.fillRect(marcadorX+a,marcadorY+desplazamiento,tot-a,th);
        Setup.CG.setColor(Color.cyan);
        Setup.CG.drawRect(marcadorX-1,marcadorY+desplazamiento-1,tot+1,th+1);
    }

}
