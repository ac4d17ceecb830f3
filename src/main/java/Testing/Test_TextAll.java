package Testing;

import android.os.AsyncTask;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

import nl.veldadex.kid_194.Helper;
import nl.veldadex.kid_194.Text.TextContactInfo;
import nl.veldadex.kid_194.Text.TextDatabaseUpdate;
import nl.veldadex.kid_194.Text.TextGeneral;

import org.apache.http.NameValuePair;
import org.apache.http.client.HttpClient;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.message.BasicNameValuePair;

/*
 * Test all text definitions.
 *
 */
public class Test_TextAll {

    public Test_TextAll() {
        // The check only runs when Helper.PRODUCTION_MODE is false. In production, constructing
        // this object does nothing.
        if(!Helper.PRODUCTION_MODE) {
            _checkAllTextDefinitions();
        }
    }

    /*
     * Use reflection to read all methods and testing them.
     *
     * Failing calls are ignored.
     *
     */
    private void _checkAllTextDefinitions() {

        // first create a list with all classes that we have to test
        ArrayList<Class> allTextClasses = _getClassesForTextPackage();

        // now, check all classes for their methods
        for(int classCount = 0; classCount <allTextClasses.size();classCount++) {

            Method[] publicMethods = allTextClasses.get(classCount).getMethods();
            for(int methodCount = 0; methodCount<publicMethods.length;methodCount++){

                // create control
                try {
                    Class<?> c = Class.forName(allTextClasses.get(classCount).getName());
                    // getMethods also returns inherited public methods, but getDeclaredMethod only
                    // finds those declared in the class itself. Inherited ones throw
                    // NoSuchMethodException and are skipped by the catch.
                    Method method = c.getDeclaredMethod(publicMethods[methodCount].getName(), publicMethods[methodCount].getParameterTypes());
                    // Only 0 to 4 parameters are tried, all passed as empty strings. Methods with
                    // more parameters are never called. Non-String parameters throw
                    // IllegalArgumentException and are swallowed.
                    int parameterCount = method.getParameterTypes().length;

                    // call when no parameters needed
                    if(parameterCount == 0) method.invoke(publicMethods[methodCount].getName());

                    // call when 1 string parameter needed
                    if(parameterCount == 1) method.invoke(publicMethods[methodCount].getName(), "");

                    // call when 2 string parameters needed
                    if(parameterCount == 2) method.invoke(publicMethods[methodCount].getName(), "", "");

                    // call when 3 string parameters needed
                    if(parameterCount == 3) method.invoke(publicMethods[methodCount].getName(), "", "", "");

                    // call when 4 string parameters needed
                    if(parameterCount == 4) method.invoke(publicMethods[methodCount].getName(), "", "", "", "");
                } catch(Exception e){
                }
            }
        }
    }

    /*
     * Create list with all classes that we need to test.
     */
    private ArrayList<Class> _getClassesForTextPackage() {

        ArrayList<Class> classList = new ArrayList<Class>();

        // Only the classes listed here are checked. A text class must be added here to be
        // included.
        classList.add(TextContactInfo.class);
        classList.add(TextDatabaseUpdate.class);

        return classList;
    }

    /*
     * Send report to the test page on the server.
     */
    public static class AsyncTaskSendReport extends AsyncTask<Void, Void, Boolean> {

        private List<NameValuePair> CreatePostRequestData() {
            List<NameValuePair> values = new ArrayList<NameValuePair>();
            values.add(new BasicNameValuePair("report", TextGeneral.allTextReport));
            return values;
        }

        @Override
        public Boolean doInBackground(Void... params) {

            // The report travels as the form field "report" in the POST body. The URL only adds
            // the bare "report" query key.
            HttpPost httpPost = new HttpPost(Helper.getServerUrl() + "Tests/testEmail.php?report");
            HttpClient client = new DefaultHttpClient();
            try {
                // The encoding entity and execute can both throw. The catch below swallows either,
                // so nothing is retried or reported.
                httpPost.setEntity(new UrlEncodedFormEntity(CreatePostRequestData()));
                client.execute(httpPost);
            }
            catch (Throwable t){
            }
            // Always returns true, whatever happened to the request.
            return true;
        }
    }
}
