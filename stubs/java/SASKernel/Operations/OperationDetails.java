/* Stand-in kernel library: one operation (opcode, menu text, parameter) sent to a kernel object. Not the real library; see README. */
package SASKernel.Operations;

/**
 * One operation: its opcode, the name and description the menus show, and a parameter. The kernel object
 * that runs the operation reads the parameter (and the argument, e.g. an erase mode) and writes the
 * result of a "get" operation back with setParameter.
 */
public class OperationDetails
{
	private int m_opcode;
	private String m_name;
	private String m_description;
	private Object m_param;
	private int m_argument;
	private char m_mnemonic;
	private boolean m_disabled;
	private boolean m_dummyCmd;
	private boolean m_forceClear;
	private boolean m_batchOperation;

	public OperationDetails(int opcode, Object param)
	{
		this(opcode, null, null, param);
	}

	public OperationDetails(int opcode, String name, String description, Object param)
	{
		m_opcode = opcode;
		m_name = name;
		m_description = description;
		m_param = param;
	}

	public int getOpcode()
	{
		return m_opcode;
	}

	public void setOpcode(int opcode)
	{
		m_opcode = opcode;
	}

	public Object getParam()
	{
		return m_param;
	}

	public void setParameter(Object param)
	{
		m_param = param;
	}

	public int getArgument()
	{
		return m_argument;
	}

	public void setArgument(int argument)
	{
		m_argument = argument;
	}

	public String getName()
	{
		return m_name;
	}

	public String getDescription()
	{
		return m_description;
	}

	public char getMnemonics()
	{
		return m_mnemonic;
	}

	public void setMnemonics(char mnemonic)
	{
		m_mnemonic = mnemonic;
	}

	public boolean isDisabled()
	{
		return m_disabled;
	}

	public void setDisabled(boolean disabled)
	{
		m_disabled = disabled;
	}

	public boolean isDummyCmd()
	{
		return m_dummyCmd;
	}

	public void setDummyCmd(boolean dummyCmd)
	{
		m_dummyCmd = dummyCmd;
	}

	public boolean isForceClear()
	{
		return m_forceClear;
	}

	public void setForceClear(boolean forceClear)
	{
		m_forceClear = forceClear;
	}

	public void setBatchOperation(boolean batchOperation)
	{
		m_batchOperation = batchOperation;
	}
}
