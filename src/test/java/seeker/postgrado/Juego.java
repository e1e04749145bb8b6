package seeker.postgrado;

import static org.junit.jupiter.api.Assertions.fail;

import java.awt.Color;
import java.awt.EventQueue;
import java.awt.Frame;
import java.awt.event.KeyEvent;
import java.awt.image.BufferedImage;
import java.util.function.BooleanSupplier;

// Ayudas de las pruebas: arranca el juego una sola vez con Visor, como el programa,
// y le manda teclas como lo hace el teclado
class Juego {

    static Main applet;

    static synchronized void iniciar() throws Exception {
        if (applet!=null) return;
        Visor.main(new String[0]);
        for (Frame f : Frame.getFrames())
            if ("Seeker".equals(f.getTitle())) applet=(Main) f.getComponent(0);
    }

    // aprieta o suelta una tecla en el hilo de eventos, como el teclado
    static void tecla(int codigo, boolean apretada) throws Exception {
        KeyEvent e=new KeyEvent(applet, apretada ? KeyEvent.KEY_PRESSED : KeyEvent.KEY_RELEASED,
                System.currentTimeMillis(), 0, codigo, KeyEvent.CHAR_UNDEFINED);
        EventQueue.invokeAndWait(() -> applet.dispatchEvent(e));
    }

    static void pulsa(int codigo) throws Exception {
        tecla(codigo,true);
        tecla(codigo,false);
    }

    // espera a que se cumpla la condición; las máquinas son lentas
    static void espera(BooleanSupplier condicion, String que) throws InterruptedException {
        long fin=System.currentTimeMillis()+60000;
        while (!condicion.getAsBoolean()) {
            if (System.currentTimeMillis()>fin) fail("nunca llegó: "+que);
            Thread.sleep(20);
        }
    }

    // ¿hay algún pixel de ese color en el rectángulo del doble buffer?
    static boolean hayColor(Color c, int x0, int y0, int x1, int y1) {
        BufferedImage imagen=(BufferedImage) Setup.doblebuffer;
        for (int x=x0;x<x1;x++)
            for (int y=y0;y<y1;y++)
                if (imagen.getRGB(x,y)==c.getRGB()) return true;
        return false;
    }

    // el título naranja del menú
    static boolean hayMenu() {
        return Main.opcionJugadores==0 && hayColor(Color.orange,450,155,600,181);
    }

    // termina la partida que haya (ESC) y espera el menú
    static void terminaPartida() throws Exception {
        if (Main.opcionJugadores!=0) pulsa(KeyEvent.VK_ESCAPE);
        espera(Juego::hayMenu,"el menú");
    }
}
