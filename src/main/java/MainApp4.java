/*
 * Starts a JavaFX desktop application whose startup work, StartUpService.execute(), runs on its
 * own thread launched from init(), so start() goes ahead without waiting for it. start() makes the
 * primary stage borderless, gives it a title and stores it in ResHelper.stage for other code to
 * reach. A startup failure is logged and shown in a Swing message dialog.
 */
import com.ecom.extra.Const;
import com.ecom.extra.util.ResHelper;
import com.ecom.extra.web.StartUpService;

import java.net.URL;
import java.net.URLClassLoader;

import javafx.application.Application;
import javafx.stage.Stage;
import javafx.stage.StageStyle;

import javax.swing.JOptionPane;
import javax.swing.UIManager;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class MainApp4 extends Application {
    private static Log log = LogFactory.getLog(MainApp4.class);

    public static void main(String[] args) {
        Application.launch(args);
    }

    static {
        // Set during class initialization, before main runs: use the OS proxy settings, send no
        // TLS SNI extension, and keep the Jasper JSP compiler off the JSR 199 compiler API.
        System.setProperty("java.net.useSystemProxies", "true");
        System.setProperty("jsse.enableSNIExtension", "false");
        System.setProperty("org.apache.jasper.compiler.disablejsr199", "true");
    }

    @Override
    public void init() throws Exception {
        log.info("--程序启动--");
        super.init();
        // Gives the JOptionPane error dialog below the native platform look.
        UIManager.setLookAndFeel(UIManager.getSystemLookAndFeelClassName());
        new Thread(new Runnable() {
            public void run() {
                try {
                    StartUpService s = new StartUpService();
                    s.execute();
                } catch (Exception e) {
                    log.error("程序初始化错误.", e);
                    JOptionPane.showMessageDialog(null, e.getMessage());
                }
            }
        }).start();
    }

    public void start(Stage stage) {
        stage.initStyle(StageStyle.UNDECORATED);
        ResHelper.stage = stage;
        stage.setTitle(Const.SYSTEM_TITLE);
    }

    /**
     * Public wrapper over URLClassLoader whose addJar exposes the protected addURL, so jar URLs
     * can be appended after construction.
     */
    static class MyClassLoader extends URLClassLoader {
        public MyClassLoader(URL[] urls) {
            super(urls);
        }

        public MyClassLoader(URL[] urls, ClassLoader parent) {
            super(urls, parent);
        }

        public void addJar(URL url) {
            addURL(url);
        }
    }
}
