/*
 * Checks the game rules by calling the angle helpers of Setup and single control steps of Nave and
 * Sam directly, without keys. Some tests write Main's static ships and counters directly.
 */
package seeker.postgrado;

import static org.junit.jupiter.api.Assertions.*;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

// Las reglas en que se apoyan las partidas
class ReglasTest {

    @BeforeAll
    static void arranca() throws Exception {
        Juego.iniciar(); // las naves dibujan en Setup.CG y suenan
    }

    @Test
    void angulosEnCadaCuadrante() {
        // angulo returns values in 0 to 2 pi, one per quadrant, and arregla wraps 7 to 7 minus 2
        // pi and -0.5 to 2 pi minus 0.5.
        assertEquals(Math.PI/4,Setup.angulo(0,0,1,1),1e-9);
        assertEquals(3*Math.PI/4,Setup.angulo(0,0,-1,1),1e-9);
        assertEquals(5*Math.PI/4,Setup.angulo(0,0,-1,-1),1e-9);
        assertEquals(7*Math.PI/4,Setup.angulo(0,0,1,-1),1e-9);
        assertEquals(7.0-Setup.dospi,Setup.arregla(7.0),1e-9);
        assertEquals(Setup.dospi-0.5,Setup.arregla(-0.5),1e-9);
        assertEquals(-1,Setup.sgn(-3));
        assertEquals(0,Setup.sgn(0));
        assertEquals(1,Setup.sgn(2));
    }

    @Test
    void sinCombustibleCaen() {
        Nave nave=new Nave(500,100,"Ship 1",700);
        Sam sam=new Sam(300,300,0,nave);
        nave.fuel=0;
        sam.fuel=0;
        // With no fuel, each step adds gravedad to dy, so two steps give 2 times gravedad, and y
        // grows downward.
        for (int i=0;i<2;i++) {
            nave.control();
            sam.control();
        }
        assertEquals(2*Setup.gravedad,nave.dy,1e-9);
        assertEquals(2*Setup.gravedad,sam.dy,1e-9);
        assertTrue(nave.y>100 && sam.y>300);
    }

    @Test
    void lasNavesCruzanLosBordesLaterales() {
        Nave n=new Nave(Setup.width,100,"Ship 1",700); // rumbo 0: hacia la derecha
        // Heading 0 from x = width wraps to 0 in one step; heading pi from 0 wraps back to width.
        n.control();
        assertEquals(0,n.x);
        n.angle=Math.PI; // hacia la izquierda
        n.control();
        assertEquals(Setup.width,n.x);
    }

    @Test
    void laPartidaTerminaConElChoqueDeLaUltimaNave() {
        // At y 499 each ship crashes on its first step. The first crash only lowers jugadores; the
        // last one also resets opcionJugadores to the menu.
        Main.nave1=new Nave(100,499,"Ship 1",700);
        Main.nave2=new Nave(300,499,"Ship 2",100);
        Main.opcionJugadores=2;
        Main.jugadores=2;
        Main.nave2.control();
        assertFalse(Main.nave2.activo);
        assertEquals(1,Main.jugadores);
        assertEquals(2,Main.opcionJugadores);
        Main.nave1.control(); // la última: aviso de fin y menú
        assertFalse(Main.nave1.activo);
        assertEquals(0,Main.jugadores);
        assertEquals(0,Main.opcionJugadores);
    }

    @Test
    void elMisilBuscaSuBlanco() {
        Nave blanco=new Nave(300,100,"Ship 2",100); // arriba del misil
        Sam sam=new Sam(300,300,0,blanco);          // que apunta a la derecha
        sam.control();
        // Straight up is 3 pi/2, since y grows downward, so the shorter turn from 0 is negative
        // and wraps to an angle above pi.
        assertTrue(sam.angle>Math.PI); // gira hacia arriba, por el lado corto
        // Up to 2000 steps are allowed for the missile to reach the target; it stops being active
        // on impact, which costs one hull point.
        for (int i=0;i<2000 && sam.activo;i++) sam.control();
        assertFalse(sam.activo);
        assertEquals(blanco.MAXHULL-1,blanco.hull);
    }
}
