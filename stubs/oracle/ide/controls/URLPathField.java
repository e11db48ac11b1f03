// Host stand-in: a field showing a URL path.
package oracle.ide.controls;

import javax.swing.JTextField;

import oracle.ide.net.URLPath;

public class URLPathField extends JTextField {
    public void setURLPath(URLPath path) {
        setText(path == null ? "" : path.toString());
    }
}
