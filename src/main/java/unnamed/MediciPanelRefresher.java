/*
 * Callback that casts each selected result to MediciPanelRecord and passes it to
 * MediciProcentePanel.applyRecord for the stored panel; both callback forms do the same and ignore
 * the extra arguments.
 */
package unnamed;

import ro.atreides.restaurant.gui.clinica.MediciProcentePanel;

public final class MediciPanelRefresher  implements Callback
{
	private MediciProcentePanel  panel;

	public MediciPanelRefresher( MediciProcentePanel  panel)
	{
		this.panel = panel;
	}

	@Override
	public  final  void onSelect(Object resultObj)
	{
		MediciPanelRecord  result = (MediciPanelRecord)resultObj;

		MediciProcentePanel.applyRecord( panel, result);

	}

	@Override
	public  final  void onSelectDetail(Object resultObj, Object  args, int requestId)
	{
		MediciPanelRecord  result = (MediciPanelRecord)resultObj;

		MediciProcentePanel.applyRecord( panel, result);

	}
}
