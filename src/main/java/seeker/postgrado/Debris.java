package seeker.postgrado;

import java.awt.Color;

//------------------------------------------------------------
//  Una partícula; es usada en las explosiones
//------------------------------------------------------------
class Debris extends Thread {

    private  double x;
    private  double y;
    private  double xx; //pos anterior
    private  double yy;
    private  double dx; // velocidad
    private  double dy;
    private  double caosX; // grado de caos en X
    private  int temp;  // temperatura
    private  boolean activo;  // control de terminación

    private  Color  color;

    static int  enfriamiento=3;  // por cuánto se baja temperatura en cada ciclo

    // constructor
    public Debris (double x, double y, double dx, double dy, int temp, double caosX) {
        this.x=x;
        this.y=y;
        this.xx=x;
        this.yy=y;
        this.dx=dx;
        this.dy=dy;
        this.temp=temp;
        this.caosX=caosX;
        activo=true;
    }

    public void run() {
        while (activo) {
            // With starting temperatures of 60 to 100 and a drop of 3 per cycle, a particle lives
            // about 20 to 34 cycles.
            temp=temp-enfriamiento;

            // Adds uniform noise in [-caosX/2, caosX/2), so the mean drift is zero; with 0.5 the
            // speed changes by up to 0.25 per cycle.
            dx=dx+caosX*Math.random()-caosX/2; // caos en X
            dy=dy+Setup.gravedad;

            // rebote en el piso
            if (y+dy>Setup.height){
                // Only the sign of dy flips, so the particle keeps its speed.
                dy=-dy;
            }
            //establece coordenadas anteriores
            xx=x;
            yy=y;
            //calcula nuevas coordenadas
            x=x+dx;
            y=y+dy;

            // colorea los quarkes
            if (temp>60) color=Color.white; // caliente
            else if (temp>30) color=Color.red; // menos caliente
            else if (temp>0) color=Color.yellow; // frio :-)
            else color=Color.black; // muy frío :-(

            dibujaDebris();

            // Checked after drawing, so the last frame is painted black and the particle erases
            // itself.
            if (temp<=0) activo=false; // termina el thread del quark

            //duerme un toque :-)
            try {sleep(10);}
            catch (InterruptedException e) {}
        }
    }

    void dibujaDebris() {
        int curX=(int) Math.round(x);
        int curY=(int) Math.round(y);
        int antX=(int) Math.round(xx);
        int antY=(int) Math.round(yy);
        // Many threads share CG, so each draw holds its lock.
        synchronized(Setup.CG) {
            //Borra quark anterior
            Setup.CG.setColor(Color.black);
            Setup.CG.fillRect(antX,antY,2,2);
            //dibuja nuevo quark
            Setup.CG.setColor(color);
            Setup.CG.fillRect(curX,curY,2,2);
        }
    }

}
