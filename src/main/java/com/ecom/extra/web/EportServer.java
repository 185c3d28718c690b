/*
 * Builds the embedded Jetty server as a lazily created singleton and defines its two web
 * applications. createWebAppContext returns a license application and a console application, each
 * served from its own classpath folder. Each application gets its own set of action servlets
 * through addServlet2WebAppContext, and only the console one sits behind LoginFilter. Callers get
 * the server through getInstance, then set the port, init and start it, as StartUpService does.
 */
package com.ecom.extra.web;

import com.ecom.core.web.JettyServer;
import com.ecom.core.web.LoginFilter;
import com.ecom.eport.action.CheckAction;
import com.ecom.eport.action.ConfigAction;
import com.ecom.eport.action.DownloadAction;
import com.ecom.eport.action.FlowAction;
import com.ecom.eport.action.LicenseAction;
import com.ecom.eport.action.LogAction;
import com.ecom.eport.action.LogCountAction;
import com.ecom.eport.action.LoginAction;
import com.ecom.eport.action.RegistAction;
import com.ecom.eport.action.ResourceAction;
import com.ecom.eport.action.VersionAction;
import com.ecom.extra.Const;
import com.ecom.plugin.action.PluginAction;
import com.ecom.rpc.action.RpcAction;

import org.eclipse.jetty.util.resource.Resource;
import org.eclipse.jetty.webapp.WebAppContext;

public class EportServer extends JettyServer {

	
	/**
	 * The first call creates the instance kept in the inherited static field, and later calls
	 * reuse it. In debug mode, file-mapped buffers are switched off before the instance is
	 * returned.
	 */
	public static EportServer getInstance() {
		if (instance == null) {
			instance = new EportServer();
			if(Const.isDebug){
				instance.setUseFileMappedBuffer(false);
			}
		}
		return (EportServer) instance;
	}

	@SuppressWarnings("unchecked")
	protected WebAppContext[] createWebAppContext() {
		// Parent-first loading with the thread's context class loader makes the servlets resolve
		// the same classes as the startup code, and so see the same static Const state.
		WebAppContext licenseContext = new WebAppContext();
		licenseContext.setConfigurationDiscovered(true);
		licenseContext.setParentLoaderPriority(true);
		licenseContext.setBaseResource(Resource
				.newClassPathResource("/webapps0"));
		licenseContext.setDisplayName("license");
		licenseContext
				.setClassLoader(Thread.currentThread().getContextClassLoader());
		licenseContext.setContextPath(Const.LICENSE_CONTEXTPATH);
		registLicenseServlet(licenseContext);

		WebAppContext consoleContext = new WebAppContext();
		consoleContext.setConfigurationDiscovered(true);
		consoleContext.setParentLoaderPriority(true);
		consoleContext.setBaseResource(Resource
				.newClassPathResource("/webapps1"));
		consoleContext.setDisplayName("console");
		consoleContext
				.setClassLoader(Thread.currentThread().getContextClassLoader());
		consoleContext.setContextPath(Const.CONSOLE_CONTEXTPATH);

		// Every console path passes through LoginFilter; the license application is given no
		// filter.
		consoleContext.addFilter(LoginFilter.class, "/*", null);

		registEportServlet(consoleContext);

		WebAppContext[] context = { licenseContext, consoleContext };
		return context;
	}

	private void registLicenseServlet(WebAppContext webAppContext) {
		addServlet2WebAppContext(webAppContext, RegistAction.class);
		addServlet2WebAppContext(webAppContext, LicenseAction.class);
	}

	private void registEportServlet(WebAppContext webAppContext) {
		addServlet2WebAppContext(webAppContext, ConfigAction.class);
		addServlet2WebAppContext(webAppContext, DownloadAction.class);
		addServlet2WebAppContext(webAppContext, LoginAction.class);
		addServlet2WebAppContext(webAppContext, CheckAction.class);
		addServlet2WebAppContext(webAppContext, FlowAction.class);
		addServlet2WebAppContext(webAppContext, LogAction.class);
		addServlet2WebAppContext(webAppContext, LogCountAction.class);
		addServlet2WebAppContext(webAppContext, VersionAction.class);
		addServlet2WebAppContext(webAppContext, ResourceAction.class);
		addServlet2WebAppContext(webAppContext, RpcAction.class);
		addServlet2WebAppContext(webAppContext, PluginAction.class);
	}

	/**
	 * Left empty, because servlets are registered per context by createWebAppContext.
	 */
	protected void registServletClass() {

	}



}
