// Stand-in for the Bukkit API.
package org.bukkit.plugin;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.plugin.java.JavaPlugin;

public class PluginManager
{
	private final List<Listener> listeners=new ArrayList<Listener>();
	public void registerEvents(Listener listener,JavaPlugin plugin)
	{
		listeners.add(listener);
	}
	public void callEvent(Object event)
	{
		// Handlers run in registration order, without Bukkit's priorities or cancel checks.
		for(Listener l:listeners)
			for(Method m:l.getClass().getMethods())
				if(m.isAnnotationPresent(EventHandler.class)&&m.getParameterTypes()[0].isInstance(event))
					try
					{
						m.invoke(l,event);
					}
					catch(ReflectiveOperationException e)
					{
						e.printStackTrace();
					}
	}
}
