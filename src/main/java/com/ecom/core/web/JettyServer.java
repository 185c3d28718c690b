/*
 * Builds one Jetty server on the shared port. It holds every web application the subclass
 * supplies, gives each one the JSP set-up, and then lets the subclass register its servlets before
 * the handlers are set on the server. Port or buffer settings changed after a build take effect
 * only when the next build happens.
 */
package com.ecom.core.web;

import com.ecom.core.annotation.ActionConfig;

import java.util.ArrayList;
import java.util.List;

import javax.servlet.Servlet;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.apache.tomcat.InstanceManager;
import org.apache.tomcat.SimpleInstanceManager;
import org.eclipse.jetty.annotations.ServletContainerInitializersStarter;
import org.eclipse.jetty.apache.jsp.JettyJasperInitializer;
import org.eclipse.jetty.plus.annotation.ContainerInitializer;
import org.eclipse.jetty.server.Server;
import org.eclipse.jetty.server.handler.HandlerCollection;
import org.eclipse.jetty.webapp.WebAppContext;

/**
 * The embedded Jetty server: the web applications come from createWebAppContext, JSP pages run on
 * apache-jsp. stopServer drops the server, so startServer builds a new one.
 */
public abstract class JettyServer {

	protected static Log log = LogFactory.getLog(JettyServer.class);

	protected static JettyServer instance;

	/**
	 * The port is read only when the server is built, so setPort must come before initServer or
	 * after stopServer.
	 */
	private static int port = 8585;

	private Server server;

	/**
	 * This too is read only by initServer.
	 */
	private boolean useFileMappedBuffer = true;

	public static void setPort(int p) {
		port = p;
	}

	public void setUseFileMappedBuffer(boolean useFileMappedBuffer) {
		this.useFileMappedBuffer = useFileMappedBuffer;
	}

	public void initServer() {
		server = new Server(port);
		HandlerCollection handlers = new HandlerCollection();
		for (WebAppContext context : createWebAppContext()) {
			// False makes the default servlet read static files rather than memory-map them.
			context.setInitParameter("org.eclipse.jetty.servlet.Default.useFileMappedBuffer",
					String.valueOf(useFileMappedBuffer));
			// JSP: Jasper's initializer, run when the context starts, and its instance manager.
			List<ContainerInitializer> initializers = new ArrayList<ContainerInitializer>();
			initializers.add(new ContainerInitializer(new JettyJasperInitializer(), null));
			context.setAttribute("org.eclipse.jetty.containerInitializers", initializers);
			context.setAttribute(InstanceManager.class.getName(), new SimpleInstanceManager());
			// This runs the initializers listed in the attribute above when the context starts;
			// true lets the context manage the bean's life cycle.
			context.addBean(new ServletContainerInitializersStarter(context), true);
			handlers.addHandler(context);
		}
		// This is called after the contexts exist so the subclass can add servlets to them, for
		// example through addServlet2WebAppContext.
		registServletClass();
		server.setHandler(handlers);
	}

	public void startServer() throws Exception {
		if (server == null) {
			initServer();
		}
		server.start();
		log.info("web server started at port " + port);
	}

	public void stopServer() throws Exception {
		if (server != null) {
			server.stop();
			server = null;
		}
	}

	protected void addServlet2WebAppContext(WebAppContext context, Class<? extends Servlet> servletClass) {
		// The class must carry ActionConfig; without it getAnnotation gives null and this throws a
		// NullPointerException.
		context.addServlet(servletClass, servletClass.getAnnotation(ActionConfig.class).uri());
	}

	protected abstract WebAppContext[] createWebAppContext();

	protected abstract void registServletClass();
}
