/*
 * Drives the running game the way a player would, sending key presses through Juego and checking
 * the static state of Main and Nave plus pixel colours in Setup.doblebuffer. Every test begins at
 * the menu and ends back there, so all tests share one game window and its static fields, and
 * leftovers from one test must not reach the next. Keys go through invokeAndWait, so a handler has
 * run before the next line; anything that needs the game loop is polled with espera.
 */
package seeker.postgrado;

import static org.junit.jupiter.api.Assertions.*;
import static seeker.postgrado.Juego.*;

import java.awt.Color;
import java.awt.event.KeyEvent;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

// Cada trabajo del juego, con las teclas del jugador
class PartidaTest {

    @BeforeEach
    void alMenu() throws Exception {
        // iniciar starts the game only on the first call; later tests reuse the same window and
        // applet.
        iniciar();
        // The first test may run before anything is drawn, and a previous game may still be
        // ending, so this waits for the orange title rather than checking once.
        espera(Juego::hayMenu,"el menú");
    }

    @AfterEach
    void finDePartida() throws Exception {
        // Escape is pressed only when opcionJugadores is nonzero; then it waits for the menu so
        // the next BeforeEach finds it.
        terminaPartida();
    }

    @Test
    void arrancaEnElMenu() {
        assertEquals(0,Main.opcionJugadores);
        assertTrue(hayColor(Color.orange,450,155,600,181));
    }

    @Test
    void ayudaYVueltaAlMenu() throws Exception {
        pulsa(KeyEvent.VK_3);
        assertTrue(hayColor(Color.blue,420,165,500,195)); // "Ship 1:"
        assertFalse(hayMenu());
        pulsa(KeyEvent.VK_ENTER);
        assertTrue(hayMenu());
        assertFalse(hayColor(Color.blue,420,165,500,195));
    }

    @Test
    void unJugador() throws Exception {
        pulsa(KeyEvent.VK_1);
        assertEquals(1,Main.opcionJugadores);
        assertEquals(1,Main.jugadores);
        Nave n=Main.nave1;
        assertTrue(n.activo);
        assertEquals(n.MAXHULL,n.hull);
        assertEquals(n.MAXESCUDO,n.escudo);
        // barras llenas de hull y escudo, y de combustible, en x 700
        espera(() -> hayColor(Color.red,895,530,899,540) && hayColor(Color.blue,895,550,899,560)
                && hayColor(Color.green,700,570,704,580),"las barras de Ship 1");
        // Fuel drops below MAXFUEL only once the game loop has updated the ship.
        espera(() -> n.fuel<n.MAXFUEL,"que gaste combustible");
    }

    @Test
    void dosJugadores() throws Exception {
        pulsa(KeyEvent.VK_2);
        assertEquals(2,Main.opcionJugadores);
        assertEquals(2,Main.jugadores);
        assertNotSame(Main.nave1,Main.nave2);
        assertTrue(Main.nave2.activo);
        // Red at x 295 to 299 is the second ship's hull bar, and red at x 895 to 899 is the first
        // ship's.
        espera(() -> hayColor(Color.red,295,530,299,540) && hayColor(Color.red,895,530,899,540),
                "las barras de las dos naves");
    }

    // mantiene la tecla hasta que la nave gira; devuelve cuánto giró (0 a 2 pi)
    double gira(Nave n, int tecla) throws Exception {
        double antes=n.angle;
        tecla(tecla,true);
        espera(() -> n.angle!=antes,"el giro");
        tecla(tecla,false);
        // arregla wraps the difference into 0 to 2 pi, so a turn of +0.1 gives 0.1 (below pi) and
        // a turn of -0.1 gives 2 pi minus 0.1 (above pi).
        return Setup.arregla(n.angle-antes);
    }

    @Test
    void lasTeclasDeGiroGiranLasNaves() throws Exception {
        // como al arrancar, aún no hay naves que girar mientras se mantienen las teclas
        Main.nave1=null;
        Main.nave2=null;
        tecla(KeyEvent.VK_LEFT,true);
        tecla(KeyEvent.VK_Z,true);
        // The pause lets the game loop run while turn keys are held and there are no ships to
        // turn.
        Thread.sleep(300);
        tecla(KeyEvent.VK_LEFT,false);
        tecla(KeyEvent.VK_Z,false);

        pulsa(KeyEvent.VK_2);
        // Right and X must raise the angle, and Left and Z must lower it.
        assertTrue(gira(Main.nave1,KeyEvent.VK_RIGHT)<Math.PI);
        assertTrue(gira(Main.nave1,KeyEvent.VK_LEFT)>Math.PI);
        assertTrue(gira(Main.nave2,KeyEvent.VK_X)<Math.PI);
        assertTrue(gira(Main.nave2,KeyEvent.VK_Z)>Math.PI);
    }

    @Test
    void velocidad() throws Exception {
        pulsa(KeyEvent.VK_2);
        // K switches Ship 1's speed between 2 and 1, and D does the same for Ship 2.
        pulsa(KeyEvent.VK_K);
        assertEquals(2,Main.nave1.speed);
        pulsa(KeyEvent.VK_K);
        assertEquals(1,Main.nave1.speed);
        pulsa(KeyEvent.VK_D);
        assertEquals(2,Main.nave2.speed);
        pulsa(KeyEvent.VK_D);
        assertEquals(1,Main.nave2.speed);
    }

    @Test
    void escudos() throws Exception {
        pulsa(KeyEvent.VK_2);
        pulsa(KeyEvent.VK_L);
        assertTrue(Main.nave1.hayEscudo);
        pulsa(KeyEvent.VK_L);
        assertFalse(Main.nave1.hayEscudo);
        pulsa(KeyEvent.VK_F);
        assertTrue(Main.nave2.hayEscudo);
        pulsa(KeyEvent.VK_F);
        assertFalse(Main.nave2.hayEscudo);
    }

    @Test
    void misilesEntreDosNaves() throws Exception {
        pulsa(KeyEvent.VK_2);
        Nave n1=Main.nave1, n2=Main.nave2;
        // a media altura: cerca del suelo, un misil que da la vuelta choca con él
        espera(() -> { n1.y=200; n2.y=200; return n1.Y==200 && n2.Y==200; },"las naves a media altura");
        pulsa(KeyEvent.VK_L); // Ship 1 con escudo, Ship 2 sin él
        // Each ship fires once (J for Ship 1, S for Ship 2). A hit costs one point, taken from the
        // shield when it is up and from the hull otherwise.
        pulsa(KeyEvent.VK_J);
        pulsa(KeyEvent.VK_S);
        espera(() -> n2.hull==n2.MAXHULL-1,"el impacto en el casco de Ship 2");
        espera(() -> n1.escudo==n1.MAXESCUDO-1,"el impacto en el escudo de Ship 1");
        assertEquals(n1.MAXHULL,n1.hull);
    }

    @Test
    void misilEnUnJugador() throws Exception {
        pulsa(KeyEvent.VK_1);
        Nave n=Main.nave1;
        // With only one ship, its own missile is expected to come back and hit it.
        espera(() -> { n.y=200; return n.Y==200; },"la nave a media altura");
        pulsa(KeyEvent.VK_J);
        espera(() -> n.hull==n.MAXHULL-1,"el impacto en Ship 1");
    }

    @Test
    void escapeTerminaLaPartida() throws Exception {
        pulsa(KeyEvent.VK_2);
        pulsa(KeyEvent.VK_ESCAPE);
        // Escape does not open the menu at once: the ships must crash first, then GAME OVER is
        // drawn, and only then the menu.
        espera(() -> Main.jugadores==0,"que choquen las naves");
        assertFalse(Main.nave1.activo);
        assertFalse(Main.nave2.activo);
        // el aviso de fin
        espera(() -> hayColor(Color.white,400,210,600,290) && hayColor(Color.red,400,210,600,290),
                "GAME OVER");
        espera(Juego::hayMenu,"el menú");
        assertEquals(0,Main.jugadores);
    }

    @Test
    void musica() throws Exception {
        pulsa(KeyEvent.VK_F1);
        // The first F1 turns music off, so music starts on; the second press turns it back on.
        assertFalse(Main.music);
        pulsa(KeyEvent.VK_F1);
        assertTrue(Main.music);
    }

    @Test
    void teclasQueNoValenEnPartida() throws Exception {
        pulsa(KeyEvent.VK_1);
        Nave n1=Main.nave1, n2=Main.nave2;
        // During a one-player game, 2 and Enter must leave the game mode and both ship references
        // unchanged.
        pulsa(KeyEvent.VK_2);
        pulsa(KeyEvent.VK_ENTER);
        assertEquals(1,Main.opcionJugadores);
        assertEquals(1,Main.jugadores);
        assertSame(n1,Main.nave1);
        assertSame(n2,Main.nave2);
    }
}
