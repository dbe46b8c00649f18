/*
 * Holds three strings, readable as public fields or through plain getters.
 */
package app.ui;

public class TextTriple
{
	public String first;
	public String second;
	public String third;

	public String getFirst()
	{
		return first;
	}

	public String getSecond()
	{
		return second;
	}

	public String getThird()
	{
		return third;
	}
}
