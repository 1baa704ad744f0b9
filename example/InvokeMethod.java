// The library's example: signs one call and prints the server's answer. Run after the build:
// java -cp target/classes example/InvokeMethod.java SERVER_URL APP_ID PRIVATE_KEY_FILE METHOD BIZ_CONTENT

import cn.solnoren.openapi.LopClient;
import java.nio.file.Files;
import java.nio.file.Paths;

public class InvokeMethod {

	public static void main(String[] args) throws Exception {
		// The file must hold the Base64 text of a PKCS#8 key; line breaks in it are skipped when
		// decoded.
		String privateKey = new String(Files.readAllBytes(Paths.get(args[2])), "US-ASCII");
		System.out.println(new LopClient(args[0], args[1], privateKey, "UTF-8").InvokeMethod(args[3], args[4]));
	}
}
