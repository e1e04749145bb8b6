package seeker.postgrado;

import java.awt.Graphics;
import java.awt.Image;

// constantes utilizadas en el juego

class Setup {

    // locación de output
    static final int width = 1000;
    static final int height = 500;
    static final int Theight = 600;//Total, incluye el tablero
    static Image doblebuffer;
    static Graphics CG;

    // 2 pi
    static double dospi=2.0*Math.PI;

    // g
    static final double gravedad=0.05;

    //calcula el ángulo del punto (x2, y2) visto desde (x1, y1)
    static double angulo(double x1, double y1, double x2, double y2) {
        // Angles follow the screen, with y pointing down: from (0,0) to (-1,1) gives PI - PI/4 =
        // 3PI/4. Equal points give NaN.
        double ang=Math.atan(Math.abs(y2-y1)/Math.abs(x2-x1));
        double angulo;
        if (x2-x1<0) // si está a la izquierda
            angulo=Math.PI-(sgn(y2-y1)*ang);
        else
            angulo=sgn(y2-y1)*ang;
        return arregla(angulo);
    }

    //arregla el angulo para que sea compatible con el sistema de Angulos
    static double arregla(double a) {
        // Only one correction is made: 7.0 becomes about 0.72 and -0.5 about 5.78.
        if (a>dospi) a=a-dospi;
        else if (a<0) a=dospi+a;
        return a;
    }

    // signo
    static int sgn(double x) {
        if (x<0) return -1;
        if (x>0) return 1;
        return 0;
    }

}
