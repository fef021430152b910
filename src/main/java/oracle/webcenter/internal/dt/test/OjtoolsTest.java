/*
 * Runs the ojdeploy and ojmigrate command-line tools under the directory named by ADE_VIEW_ROOT
 * and captures each run as a CommandResult. deployCommand and migrateCommand each build a single
 * command string, optionally adding a boot classpath option. They pass it to runCommand, which
 * drains stdout and stderr, waits for the exit code and returns both lists of lines with that
 * code.
 */
package oracle.webcenter.internal.dt.test;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;

public class OjtoolsTest {
  private static final String OJDEPLOY = System.getenv("ADE_VIEW_ROOT")
      + "/oracle/jdeveloper/jdev/bin/ojdeploy";
  private static final String OJMIGRATE = System.getenv("ADE_VIEW_ROOT")
      + "/oracle/jdeveloper/jdev/bin/ojmigrate";

  public OjtoolsTest() {
    super();
  }


  /**
   * With baseDir "/w" and options "-Dx", this builds "<ojdeploy> deployToArchive -basedir /w -Dx
   * -forcerewrite -failonwarning -workspace a.jws -project p.jpr -profile d " with a trailing
   * space.
   */
  public static CommandResult deployCommand(String deployOptions, String baseDir, String workspace, String project, String deployProfile) throws Exception {
    String fullScriptPath =
      ojdeployCommand() + " deployToArchive " +
      "-basedir " + baseDir + " " +
      deployOptions + " " +
      "-forcerewrite -failonwarning " +
      "-workspace " + workspace + " " +
      "-project " + project + " " +
      "-profile " + deployProfile + " "
      ;

    CommandResult cr = runCommand(fullScriptPath);

    return cr;
  }

  public static CommandResult migrateCommand(String migrateOptions, String workspace
                                             ) throws Exception {
    String fullScriptPath = ojmigrateCommand()
      + " " + migrateOptions + " " + workspace;
    CommandResult cr = runCommand(fullScriptPath);
    return cr;
  }

  public static CommandResult runCommand(String cmdLine) throws Exception {
    BufferedReader stdInput = null;
    BufferedReader stdError = null;

    try {
      // Runtime.exec(String) splits the line on whitespace, so no argument, including a path, can
      // contain a space.
      Process p = Runtime.getRuntime().exec(cmdLine);

      stdInput = 
          new BufferedReader(new InputStreamReader(p.getInputStream()));

      stdError = 
          new BufferedReader(new InputStreamReader(p.getErrorStream()));

      String s;

      //Read any errors from the attempted command, on a thread of their own while stdout is read,
      //so that a child filling its stderr pipe does not block
      final List<String> stderr = new ArrayList<String>();
      // The final alias lets the anonymous thread read the same reader that the finally block
      // closes.
      final BufferedReader errors = stdError;
      Thread errorReader = new Thread() {
        public void run() {
          try {
            String line;
            while ((line = errors.readLine()) != null) {
              stderr.add(line);
            }
          } catch (IOException e) {
            e.printStackTrace();
          }
        }
      };
      errorReader.start();

      //Read the output from the command
      List<String> stdout = new ArrayList<String>();
      while ((s = stdInput.readLine()) != null) {
        stdout.add(s);
      }
      // Joining before waitFor makes the stderr list complete, since the thread ends only at end
      // of stream or on an IOException.
      errorReader.join();

      // block and be synchronous
      int exitCode = p.waitFor();

      CommandResult cr = new CommandResult(cmdLine, stdout, stderr, exitCode);

      return cr;
    }
    catch (IOException e) {
      // The IOException is printed and rethrown, and the finally block still closes both readers.
      e.printStackTrace();
      throw e;
    } finally {
      if (stdInput != null) {
        stdInput.close();
      }
      if (stdError != null) {
        stdError.close();
      }
    }
  }

  private static String ojdeployCommand() {
    StringBuffer cmd = new StringBuffer(OJDEPLOY);

    String emma = System.getProperty("emma");
    // The boot classpath option is added only when emma is "true" in any case and emma.jar.path is
    // set. Otherwise the bare tool path is returned.
    if (emma != null && emma.equalsIgnoreCase("true")) {
      String emmaJarPath = System.getProperty("emma.jar.path");
      if (emmaJarPath != null) 
        cmd.append(" -J-Xbootclasspath/p:").append(emmaJarPath);
    }
    
    return cmd.toString();
  }
  private static String ojmigrateCommand() {
    StringBuffer cmd = new StringBuffer(OJMIGRATE);

    String emma = System.getProperty("emma");
    // The same rule as ojdeployCommand, applied to the ojmigrate path.
    if (emma != null && emma.equalsIgnoreCase("true")) {
      String emmaJarPath = System.getProperty("emma.jar.path");
      if (emmaJarPath != null) 
        cmd.append(" -J-Xbootclasspath/p:").append(emmaJarPath);
    }
    
    return cmd.toString();
  }
}
