package Topology;

import GUIHelper.GUIHelperInterface;

import SASKernel.LibraryAPI.StoreLib.SL_TOPOLOGY_GENERIC_NODE;

import java.util.ArrayList;
import java.util.List;

/**
 * One node of the SAS topology of a controller: the controller itself, an
 * expander or an end device, with the helper that stands for it. A node may be
 * reached from several parents, so it keeps a list of them as well as of its
 * children; both lists are filled by the one who builds the topology.
 */
public class TopologyHelper
{
	private GUIHelperInterface m_helper;
	private SL_TOPOLOGY_GENERIC_NODE m_node;
	/**
	 * getChildren and getParentList return these lists themselves, not copies, so adding to them
	 * changes this node.
	 */
	private List m_children = new ArrayList();
	private List m_parents = new ArrayList();

	/**
	 * @param helper the helper of the device at this node
	 * @param node the topology node
	 */
	public TopologyHelper(GUIHelperInterface helper, SL_TOPOLOGY_GENERIC_NODE node)
	{
		// Neither argument is checked for null.
		m_helper = helper;
		m_node = node;
	}

	/**
	 * @return the nodes attached behind this one (TopologyHelper elements)
	 */
	public List getChildren()
	{
		return m_children;
	}

	/**
	 * @return the nodes this one is attached to (TopologyHelper elements)
	 */
	public List getParentList()
	{
		return m_parents;
	}
}
