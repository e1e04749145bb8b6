package seeker.postgrado;

import java.awt.Color;
import java.util.Observable;
import java.util.Observer;

// Un misil, un cohete
class Sam extends Target
implements Observer, Runnable {

    private Target target; // blanco
    double targetX,targetY; // posición del blanco

    int DXX,DYY; // posición anterior del punto final de la estela
    int aceleracion; // cuanto lo acelera el propulsor inicial antes de apagarse
    Color color;
    int length; // tamaño de la estela

    public Sam(double X,double Y,double a, Target B) {
        super(X, Y);
        Main.sMissile.play();
        target=B;
        // Copies the target position so homing works before the first notification.
        targetX=B.x; targetY=B.y; //copia posición del blanco
        dx=0; dy=0;
        xx=Math.round(x+2+5*Math.cos(a));
        yy=Math.round(y+2+5*Math.sin(a));
        DXX=0; DYY=0;
        angle=a;
        // At speed 2 to 4 this fuel lasts 1000 down to 500 cycles of homing.
        fuel=2000;
        speed=0;
        aceleracion=3;
        giro=0.03;
        length=5;
        color=Color.green;
        B.addObserver(this);   // necesario para que funcione Observer/ Observed, que
							// es un mecanismo de Java para informar de un evento de un
							// objeto (B) Observed, a otro (this).
    }

    /* la posición del misil se ajusta levemente al homerman pero tiene limitados
    su giro
    */
    void control() {
        if (fuel>0){
            fuel=fuel-speed;

            //homerman
            double anguloR=angle-Setup.angulo(x,y,targetX+2,targetY+2);
            // Math.round is 0 for -0.5 <= anguloR < 0.5, so the missile speeds up to 4 when nearly
            // on course.
            if (Math.round(anguloR)==0) speed=4;
            else speed=2;

            // A difference over PI means the other way round is shorter, so the turn sign flips.
            // Each cycle turns at most giro (0.03).
            if (Math.abs(anguloR)>Math.PI) angle=angle+giro*Setup.sgn(anguloR);
            else angle=angle-giro*Setup.sgn(anguloR);
            angle=Setup.arregla(angle); //por si acaso
            dx=(speed)*Math.cos(angle);
            dy=(speed)*Math.sin(angle);
        }
        else {
            angle=Setup.arregla(Setup.angulo(x-dx,y-dy,x,y)); //desde la posición anterior
            dy=dy+Setup.gravedad; // cae al suelo
        }

        x=x+dx; y=y+dy; // desplazamiento

        // Colisiones
            // el blanco adentro
            boolean choco,enfuegado;
            // A hit is a position within 3 px on both axes of the last known target position.
            choco=Math.abs(x-targetX)<3&&Math.abs(y-targetY)<3;
            // colisión o tocado al suelo? se apaga!
            enfuegado=(choco||(y+dy>Setup.height));
            if (enfuegado) { //termina al sam y explota
                Explosion.boom(x,y,dx/2,dy/2,20);
                activo=false;
                target.deleteObserver(this);
                if (choco){
                	// The cast requires the target to be a Nave. A raised shield takes the hit
                	// instead of the hull.
                	Nave naveChocada=(Nave) target;
                    if (naveChocada.hayEscudo){
                	    naveChocada.escudo-=1;
		            }
	                else naveChocada.hull-=1;
                }
                // Black makes the final dibuja erase the trail line before the run loop stops.
                color=Color.black;
            }
    }
    // dibuja el misil y deja los quarkes de la estela
    void dibuja() {
        try {
            super.dibuja();
        
            int baseX=(int) Math.round(length*Math.cos(angle));
            int baseY=(int) Math.round(length*Math.sin(angle));

            //lo pinta
            synchronized(Setup.CG) {
                //borra lo anterior
                Setup.CG.setColor(Color.black);//borra lo anterior
                // Erases last frame's line using the previous tail offset; on the first frame the
                // offset is 0.
                Setup.CG.drawLine(XX,YY,XX-DXX,YY-DYY);
                Setup.CG.setColor(color);
                Setup.CG.drawLine(X,Y,X-baseX,Y-baseY);
            }
            //deja los quarkes
            if (Math.random() > 0.7 && fuel>0) {
                new Debris(X-baseX,Y-baseY,0.00,0.00,30,2.0).start();
            }
            //va direccionando el misil
            xx=X; //posición actual
            yy=Y;
            DXX=baseX; //nueva cola
            DYY=baseY;

        } catch(Exception e) {}
    }

    //método invocado cuando el blanco avisa que se ha movido
    public void update(Observable sujeto, Object o) {
        // This runs on the target's thread. Removing itself here is allowed because
        // notifyObservers iterates over a copy.
        if (fuel>0){
            targetX=((Target) sujeto).x; // copia las coordenadas del blanco
            targetY=((Target) sujeto).y;
        }
        else sujeto.deleteObserver(this); // sin combustible deja de seguir al blanco
    }
}
