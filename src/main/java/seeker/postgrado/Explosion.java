package seeker.postgrado;

//------------------------------------------------------
//  Explosión de una nave
//------------------------------------------------------

class Explosion {
    
    // factor de inercia de los quarkes de la explosión
    static double inercia=1.0;
    
    
    /*
     Crea unos 'n' quarkes alrededor de la posición x, y, con un paso
     de ángulo fijo entre uno y otro. Las velocidades iniciales son
     aproximadamente las velocidades (dx, dy) de la nave + las velocidades
     del quark debido a la explosión
     */
    static void boom(double x, double y, double dx, double dy, int n) {
        
        double angulo=0;
        // The step is 2 PI / 10, so every 10 particles close one circle; n = 40 goes round it four
        // times.
        double paso=Setup.dospi/10; // diferencia de ángulo fija (2 pi / 10) entre un quark y el siguiente
        // The sound plays once per call. With n <= 0 no particles are created.
        Main.sExplosion.play();
        for (;n>0;n--) {
            angulo=angulo+paso;
            
            //calcula velocidades de los quarkes (iniciales) de la
            //explosión
            double dx1=dx+inercia*Math.sin(angulo)+Math.random()*4.0-2.0;
            double dy1=dy+inercia*Math.cos(angulo)+Math.random()*4.0-2.0;
            // la temperatura varía un poco (+-20)
            int t=80+(int) Math.round(40.0*Math.random()-20.0);
            // Each particle runs in its own thread.
            new Debris(x,y,dx1,dy1,t,0.5).start();// el 0.5 indica el caos
            // en la dirección X.
        }
    }
}
