/*
 * Stand-in for org.mule.config.pool.ThreadPoolFactory of mule-core 3.5.0, with the same API. The
 * original finds its implementation through javax.imageio's ServiceRegistry, which Java 9+ refuses;
 * this one reads the same META-INF/services entry through java.util.ServiceLoader. It must come
 * before mule-core on the class path.
 */
package org.mule.config.pool;

import java.util.Iterator;
import java.util.ServiceLoader;
import java.util.concurrent.ScheduledThreadPoolExecutor;
import java.util.concurrent.ThreadPoolExecutor;

import org.mule.api.MuleContext;
import org.mule.api.config.ThreadingProfile;
import org.mule.api.context.MuleContextAware;

public abstract class ThreadPoolFactory implements MuleContextAware {

	protected MuleContext muleContext;

	/**
	 * The first implementation named in META-INF/services/org.mule.config.pool.ThreadPoolFactory.
	 */
	public static ThreadPoolFactory newInstance() {
		Iterator<ThreadPoolFactory> it = ServiceLoader.load(ThreadPoolFactory.class, ThreadPoolFactory.class.getClassLoader()).iterator();
		if (!it.hasNext()) {
			throw new IllegalStateException("No implementation of " + ThreadPoolFactory.class.getName() + " found");
		}
		return it.next();
	}

	public void setMuleContext(MuleContext muleContext) {
		this.muleContext = muleContext;
	}

	public abstract ThreadPoolExecutor createPool(String name, ThreadingProfile tp);

	public abstract ScheduledThreadPoolExecutor createScheduledPool(String name, ThreadingProfile tp);
}
