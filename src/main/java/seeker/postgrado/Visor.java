package seeker.postgrado;

import java.applet.Applet;
import java.applet.AppletContext;
import java.applet.AppletStub;
import java.applet.AudioClip;
import java.awt.Dimension;
import java.awt.Frame;
import java.awt.Image;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.io.InputStream;
import java.net.URL;
import java.util.Collections;
import java.util.Enumeration;
import java.util.Iterator;

//------------------------------------------------------------
//  Hace las veces del navegador que hospedaba el applet (sólo la
//  parte del host): crea Main en una ventana, le da su stub y su
//  contexto, y llama a init() y start().
//------------------------------------------------------------
public class Visor implements AppletStub, AppletContext {

    // carpeta donde vienen los sonidos
    private URL base;

    public static void main(String[] args) throws Exception {
        Visor visor=new Visor();
        visor.base=new URL(Visor.class.getResource("/missile.wav"),".");
        Frame ventana=new Frame("Seeker");
        Main applet=new Main();
        applet.setStub(visor);
        applet.setPreferredSize(new Dimension(Setup.width,Setup.Theight));
        ventana.add(applet);
        // como en el navegador, el applet ya se muestra cuando se inicia
        ventana.pack();
        ventana.addWindowListener(new WindowAdapter() {
            public void windowClosing(WindowEvent e) { System.exit(0); }
        });
        ventana.setVisible(true);
        applet.init();
        applet.start();
        applet.requestFocus();
    }

    // AppletStub
    public boolean isActive() { return true; }
    public URL getDocumentBase() { return base; }
    public URL getCodeBase() { return base; }
    public String getParameter(String name) { return null; }
    public AppletContext getAppletContext() { return this; }
    public void appletResize(int width, int height) {}

    // AppletContext: sólo carga sonidos, lo demás no hace nada
    public AudioClip getAudioClip(URL url) { return Applet.newAudioClip(url); }
    public Image getImage(URL url) { return null; }
    public Applet getApplet(String name) { return null; }
    public Enumeration<Applet> getApplets() { return Collections.emptyEnumeration(); }
    public void showDocument(URL url) {}
    public void showDocument(URL url, String target) {}
    public void showStatus(String status) {}
    public void setStream(String key, InputStream stream) {}
    public InputStream getStream(String key) { return null; }
    public Iterator<String> getStreamKeys() { return Collections.emptyIterator(); }
}
