/*
 * Holds one sign note: its creator, the sign's lines, a done flag and the x, y, z position. It is
 * Serializable so that Main can save the whole ID map with Java serialization.
 */
package clive.main;

import java.io.Serializable;

public class TeamNach implements Serializable{
	private static final long serialVersionUID = 1L;
	private String ersteller;
	/**
	 * setNachricht stores the array as passed, without copying it.
	 */
	private String nachricht[];
	private boolean erledigt=false;
	private double x,y,z;
	public TeamNach(String ersteller,String[] nachricht,double x,double y,double z)
	{
		setErsteller(ersteller);
		setNachricht(nachricht);
		this.x=x;
		this.y=y;
		this.z=z;
	}
	public boolean isErledigt()
	{
		return erledigt;
	}
	public void setErledigt(boolean erledigt)
	{
		this.erledigt=erledigt;
	}
	public String[] getNachricht()
	{
		return nachricht;
	}
	public void setNachricht(String[] nachricht)
	{
		this.nachricht=nachricht;
	}
	public String getErsteller()
	{
		return ersteller;
	}
	public void setErsteller(String ersteller)
	{
		this.ersteller=ersteller;
	}
	public double getZ()
	{
		return z;
	}
	/**
	 * These setters take int, which widens to double, so fractional positions can only come from
	 * the constructor.
	 */
	public void setZ(int z)
	{
		this.z=z;
	}
	public double getY()
	{
		return y;
	}
	public void setY(int y)
	{
		this.y=y;
	}
	public double getX()
	{
		return x;
	}
	public void setX(int x)
	{
		this.x=x;
	}
}
