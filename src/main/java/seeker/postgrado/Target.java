package seeker.postgrado;

import java.util.Observable;

/**
 * Runnable is declared by the subclasses; run here drives both of them.
 */
class Target extends Observable { //extiende Observable para controlar misiles elementales
    //para dimensiones
    double x;
    double y;
    double xx; // en la posición anterior
    double yy;
    double dx; // velocidad
    double dy;
    int X;
    int Y;
    int XX; //valores (int) a trabajar
    int YY;
    String nombre;

    boolean activo;// determina si la nave explotó (si está activa)

    double angle; //angulo de la nave PI -> 0
    double speed; //1 ó 2 en las naves
    double fuel;  //estado del combustible
    double giro; //cuanto gira

    // contructor: lo que lo diferencia al implementar más tarde a Nave.
    public Target(double x,double y) {
        this.x=x;
        this.y=y;
        angle=0; // esta direccionado así ->0
        giro=0.2;
        fuel=0;
        activo=true; // el objeto se crea activado
    }

    // aquí sólo se  controla y dibuja hasta que no se daña por algún medio...
    public void run() {
        // A cycle that clears activo still draws once before the loop ends.
        while (activo) {
            control();
            dibuja(); //redefinida
            try {Thread.sleep(10);}
            catch (InterruptedException e) {}
        }
    }

    // convierte las posiciones en enteros
    void dibuja() {
        //estampa la nave en esa posición Target
        X=(int) Math.round(x);
        Y=(int) Math.round(y);
        // XX and YY are the rounded previous position, so subclasses can erase it.
        XX=(int) Math.round(xx);
        YY=(int) Math.round(yy);
    }

    // mueve el objeto según su velocidad
    void control() {

        //calcula posición en el instante si se desplaza...
        x=x+dx;
        // Subclasses set dx and dy before calling this.
        y=y+dy;
    }
}
