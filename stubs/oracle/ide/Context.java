// Host stand-in: what an IDE action works on: workspace, project, view and selection.
package oracle.ide;

import oracle.ide.model.Element;
import oracle.ide.model.Project;
import oracle.ide.model.Workspace;
import oracle.ide.view.View;

public class Context {
    private Workspace m_workspace;
    private Project m_project;
    private View m_view;
    private Element[] m_selection;

    public Context() {
    }

    public Context(Context other) {
        m_workspace = other.m_workspace;
        m_project = other.m_project;
        m_view = other.m_view;
        m_selection = other.m_selection == null ? null : other.m_selection.clone();
    }

    /**
     * A snapshot of the IDE's active context.
     */
    public static Context newIdeContext() {
        return new Context(Ide.getActiveContext());
    }

    public Workspace getWorkspace() {
        return m_workspace;
    }

    public void setWorkspace(Workspace workspace) {
        m_workspace = workspace;
    }

    public Project getProject() {
        return m_project;
    }

    public void setProject(Project project) {
        m_project = project;
    }

    public View getView() {
        return m_view;
    }

    public void setView(View view) {
        m_view = view;
    }

    public Element[] getSelection() {
        return m_selection;
    }

    public void setSelection(Element[] selection) {
        m_selection = selection;
    }

    /**
     * The first selected element, or null.
     */
    public Element getElement() {
        return (m_selection == null || m_selection.length == 0) ? null : m_selection[0];
    }
}
