/*
 * Builds a cube whose six faces show the same texture, and renders the user's text into that
 * texture. The constructor fills direct 16.16 fixed-point buffers with 24 corners, four per face,
 * and their texture coordinates; draw points GL at them and draws each face as a four-vertex
 * strip. loadTexture, called from CubeRenderer on the GL thread, collapses whitespace, chooses
 * one, two or three lines from the spaces and sizes the letters to fit. It then has desenhar paste
 * one drawable image per letter onto a transparent bitmap and uploads that bitmap. The static
 * prefix set in loadTexture selects the font's image family that loadDrawable looks up.
 */
package picedit.livewallpaper.myname3dlivewallpaper.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.opengl.GLUtils;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.IntBuffer;
import java.text.Normalizer;
import java.util.StringTokenizer;

import javax.microedition.khronos.opengles.GL10;

import picedit.livewallpaper.myname3dlivewallpaper.R;

public class TextCube  {
	
	private final IntBuffer vertexBuffer; // Vertex buffer for the box
	private final IntBuffer texCoordBuffer; // Texture coordinates buffer
	public static Integer scale;
	public static Integer unitScale = 65536; // The value for the number 1 in a 16.16 signed fixed point number
	public static int espacamento =10;
	public static int line_Height = 20;
	public static boolean loadVetor = false;
	/**
	 * Resource-name prefix for letter images; loadTexture sets it to wp plus the font number
	 * before any letter is looked up.
	 */
	public static String prefix = "1";
	
	
	public TextCube(int size) {
		
		// Scale the vertex coordinates to 1/2 unit in each dimension
		// (-.5 -> .5)
		
		int sc = size * unitScale; // Cube size

		scale = size;
		
		// Six faces of four corners each, in strip order, at ±sc/2; for size 1, sc is 65536 (1.0),
		// so the corners sit at ±32768 (±0.5).
		int[] vertCoords = { 

		// Front
		-sc / 2, -sc / 2, sc / 2, sc / 2, -sc / 2, sc / 2, -sc / 2, sc / 2,
				sc / 2, sc / 2, sc / 2, sc / 2,

				// Back
				-sc / 2, -sc / 2, -sc / 2, -sc / 2, sc / 2, -sc / 2, sc / 2,
				-sc / 2, -sc / 2, sc / 2, sc / 2, -sc / 2,

				// Left
				-sc / 2, -sc / 2, sc / 2, -sc / 2, sc / 2, sc / 2, -sc / 2,
				-sc / 2, -sc / 2, -sc / 2, sc / 2, -sc / 2,

				// Right
				sc / 2, -sc / 2, -sc / 2, sc / 2, sc / 2, -sc / 2, sc / 2,
				-sc / 2, sc / 2, sc / 2, sc / 2, sc / 2,

				// Top
				-sc / 2, sc / 2, sc / 2, sc / 2, sc / 2, sc / 2, -sc / 2,
				sc / 2, -sc / 2, sc / 2, sc / 2, -sc / 2,

				// Bottom
				-sc / 2, -sc / 2, sc / 2, -sc / 2, -sc / 2, -sc / 2, sc / 2,
				-sc / 2, sc / 2, sc / 2, -sc / 2, -sc / 2, };
		
		// X, Y
		int[] texCoords = new int[48];
		// Two coordinates per corner, matching the 24 corners. The values are 0 or sc, so the
		// whole image spans a face only when size is 1 and sc is 1.0.
		texCoords[0] = 0;
		texCoords[1] = sc;
		texCoords[2] = sc;
		texCoords[3] = sc;
		texCoords[4] = 0;
		texCoords[5] = 0;
		texCoords[6] = sc;
		texCoords[7] = 0;

		texCoords[8] = sc;
		texCoords[9] = sc;
		texCoords[10] = sc;
		texCoords[11] = 0;
		texCoords[12] = 0;
		texCoords[13] = sc;
		texCoords[14] = 0;
		texCoords[15] = 0;

		texCoords[16] = sc;
		texCoords[17] = sc;
		texCoords[18] = sc;
		texCoords[19] = 0;
		texCoords[20] = 0;
		texCoords[21] = sc;
		texCoords[22] = 0;
		texCoords[23] = 0;

		texCoords[24] = sc;
		texCoords[25] = sc;
		texCoords[26] = sc;
		texCoords[27] = 0;
		texCoords[28] = 0;
		texCoords[29] = sc;
		texCoords[30] = 0;
		texCoords[31] = 0;

		// Top and bottom list their corners in a different order, so their coordinate pattern
		// differs to match.
		texCoords[32] = sc;
		texCoords[33] = 0;
		texCoords[34] = 0;
		texCoords[35] = 0;
		texCoords[36] = sc;
		texCoords[37] = sc;
		texCoords[38] = 0;
		texCoords[39] = sc;
		
		texCoords[40] = 0;
		texCoords[41] = 0;
		texCoords[42] = 0;
		texCoords[43] = sc;
		texCoords[44] = sc;
		texCoords[45] = 0;
		texCoords[46] = sc;
		texCoords[47] = sc;

		// Direct buffer in native byte order, needed because GL reads it outside the Java heap.
		ByteBuffer vbb = ByteBuffer.allocateDirect(vertCoords.length * Integer.BYTES);
		vbb.order(ByteOrder.nativeOrder());
		vertexBuffer = vbb.asIntBuffer();
		vertexBuffer.put(vertCoords);
		// Rewinds the buffer so GL reads from the first coordinate.
		vertexBuffer.position(0);

		ByteBuffer tbb = ByteBuffer.allocateDirect(texCoords.length * Integer.BYTES);
		tbb.order(ByteOrder.nativeOrder());
		texCoordBuffer = tbb.asIntBuffer();
		texCoordBuffer.put(texCoords);
		texCoordBuffer.position(0);
	}

	/**
	 * Letter edge in pixels, 472/n, so a line fits the texture: 8 letters give 59 px, and 8×59 =
	 * 472 plus the 20 px left margin stays inside 512. An empty line returns 1 to avoid dividing
	 * by zero.
	 */
	private static int calcularTamanhoCaracteres(int tamanhoTexto) {
		if (tamanhoTexto > 0) {
			return 472 / tamanhoTexto;
		} else {
			return 1;
		}
	}
	
	
	/**
	 * Resolves a letter to a drawable named prefix plus the letter, returning 0 when none exists.
	 * A space uses the transparent image, so it keeps a letter's width.
	 */
	private static int loadDrawable(String caractere, Context contexto) {
		if (!caractere.equals(" ")) {
			loadVetor = true;
			// getIdentifier returns 0 for a missing name, which desenhar skips; if it throws
			// instead, control falls through to the transparent image.
			try {
				return contexto.getResources().getIdentifier(prefix+caractere,"drawable",contexto.getPackageName());
			} catch (Exception e) {
			e.printStackTrace();
			}
		}
		loadVetor = true;
		return R.drawable.estransparent;	
	}
	
    /**
     * Collapses runs of whitespace to single spaces and drops them at the ends, so "  my   name "
     * becomes "my name"; blank input gives "".
     */
    private static String compactadorTexto(String frase){

        StringTokenizer tok = new StringTokenizer(frase);
        StringBuilder sb = new StringBuilder();

        while(tok.hasMoreTokens())
            sb.append(" "+tok.nextToken());

        return sb.toString().trim();

    }
	
	private static void desenhar(int caracteresporlinha, String vetRodar, String caracteres, int imagem, Bitmap nada, Context contexto, int tamanhoLetra, int x, int y, Canvas canvas) {
	
		
        // Lowercases, splits accented letters into base plus mark, then drops non-ASCII, so "É"
        // becomes "e". Letters with no ASCII base vanish and shorten the string.
        String nTexto = caracteres.toLowerCase();
        nTexto = Normalizer.normalize(nTexto, Normalizer.Form.NFD);
        nTexto = nTexto.replaceAll("[^\\p{ASCII}]", "");
        nTexto = nTexto.replaceAll("\\p{M}", "");			
		for(int count=0; count < caracteresporlinha; count++) {
			int drawableId = 0;
			// Positions past the end of the cleaned text draw nothing, which covers the characters
			// removed above.
			if (nTexto.length() > count)
				drawableId = loadDrawable(nTexto.substring(count, count+1), contexto);
		
		// x advances only when an image exists, so an unknown letter leaves no gap.
		if (drawableId != 0) {
            canvas.drawBitmap( Bitmap.createScaledBitmap(BitmapFactory.decodeResource(contexto.getResources(), drawableId), tamanhoLetra, tamanhoLetra, true ), x, y, null);
            x = x + tamanhoLetra;
        }
		}
	}
	
    
	/**
	 * Renders the saved text onto a transparent bitmap in one, two or three centred lines and
	 * uploads it as the bound 2D texture. The stored text takes precedence over newText.
	 */
	static void loadTexture(GL10 gl, Context contexto, String newText) {
		    // If reading the stored text throws, the newText argument is used instead.
		    try {
		    	newText = PrefSettings.getText(contexto);
		    } catch (Exception e) {
		    	
		    }
			// Indices of the spaces that split words. At most 40 are kept, because a 41st store
			// throws and is swallowed before linhaAtual is incremented.
			int[] espaco = new int[40];
			String espacesadores = newText;
			espacesadores = compactadorTexto(espacesadores);
			int caracteres = espacesadores.length();
			int linhaAtual = 0;
			int contador = 0;
			String espacador = "";
			// Null until a space is recorded and reset by any other character, so a run of spaces
			// counts only once.
			Boolean acheiEspaco = null; // verifica se ja achei um espaço
			
			prefix = "wp" + PrefSettings.getFont(contexto);
			
		// Makes an editable ARGB copy, because a decoded resource bitmap is immutable and a Canvas
		// needs a mutable one.
		Bitmap fundo = BitmapFactory.decodeResource(contexto.getResources(), R.drawable.fotransparent)
	  .copy(Bitmap.Config.ARGB_8888, true);
		Canvas canvas = new Canvas(fundo);
			
			while(contador < caracteres) {
				espacador = espacesadores.substring(contador, contador+1);
				if (" ".equals(espacador)) {
					// Only spaces strictly inside the text can split lines.
					if (!(contador == 0 || contador+1 == caracteres) && acheiEspaco == null) {
					try {
					espaco[linhaAtual]= contador;
					linhaAtual++;
					acheiEspaco = true;
					} catch (Exception e) {
						
					}
					}
				} else {
					acheiEspaco = null;
				}
				contador++;
			}
			Bitmap nada = BitmapFactory.decodeResource(contexto.getResources(), R.drawable.estransparent);
			
			// One line when there is no inner space or at most 8 characters, so "ab cd" stays on
			// one line; it starts at x = 20 and is centred vertically on 256.
			if (!(linhaAtual > 0) || (caracteres <= 8)) { // simples
				int caracteresporlinha = caracteres;
				int image = R.drawable.estransparent;
			    		
			    int tamanhoLetra = calcularTamanhoCaracteres(espacesadores.length());	
		    	int x = 20;
		    	int y = 256 - tamanhoLetra/2;
				
				desenhar(caracteresporlinha, espacador, espacesadores, image, nada, contexto, tamanhoLetra,x,y,canvas);
				
			} else if (linhaAtual == 1) { // grande meio
				int caracteresporlinha = caracteres;
				int image = R.drawable.estransparent;
				int tamanhoLetra;
				String f1,f2;
			    // linhaAtual/2 is 0 here, so this splits at the only space, and the longer half
			    // sets the letter size for both lines.
			    f1 = espacesadores.substring(0, espaco[linhaAtual/2]);
			    f2 = espacesadores.substring(espaco[linhaAtual/2]+1, caracteres);
			    if (f1.length() >= f2.length())
			    		tamanhoLetra = calcularTamanhoCaracteres(f1.length());
			    else
			    		tamanhoLetra = calcularTamanhoCaracteres(f2.length());

			    
				caracteresporlinha = f1.length();
				// Each line is centred horizontally: "hello world" gives a size of 472/5 = 94 and
				// x = (512 − 470)/2 = 21. The rows sit near one third and two thirds of 512.
				desenhar(caracteresporlinha, espacador, f1, image, nada, contexto, tamanhoLetra,  (512 - (caracteresporlinha * tamanhoLetra)) / 2, 170 - tamanhoLetra/2, canvas);

				caracteresporlinha = f2.length();
				desenhar(caracteresporlinha, espacador, f2, image, nada, contexto, tamanhoLetra,  (512 - (caracteresporlinha * tamanhoLetra)) / 2, 341 - tamanhoLetra/2, canvas);
			} else { 
					// Two cut points fall at a third and two thirds of the space list. With 3
					// spaces they are indices 1 and 2, so "ann bob cal dee" becomes "ann bob",
					// "cal" and "dee"; with 2 spaces they are 0 and 1, giving one word per line.
					int nlinhaAtual = linhaAtual / 3;
					int nlinhaAtual2 = linhaAtual * 2 / 3;
					int tamanhoLetra;
					String f1,f2,f3;
					f1 = espacesadores.substring(0, espaco[nlinhaAtual]);
					f2 = espacesadores.substring(espaco[nlinhaAtual]+1, espaco[nlinhaAtual2]);
					f3 = espacesadores.substring(espaco[nlinhaAtual2]+1, caracteres);
					if (f1.length() >= f2.length() && f1.length() >= f3.length())
						tamanhoLetra = calcularTamanhoCaracteres(f1.length());
					else if (f2.length() >= f3.length()) {
						tamanhoLetra = calcularTamanhoCaracteres(f2.length());
					} else {
						tamanhoLetra = calcularTamanhoCaracteres(f3.length());
					}
					
					int caracteresporlinha = f1.length(); // as linhas seram igual ao tamanho do f1
					int image = R.drawable.estransparent;
			   	   	
					// Rows are centred on 128, 256 and 384, a quarter of 512 apart.
					desenhar(caracteresporlinha, espacador, f1, image, nada, contexto, tamanhoLetra,  (512 - (caracteresporlinha * tamanhoLetra)) / 2, 128 - tamanhoLetra/2, canvas);

					caracteresporlinha = f2.length(); // as linhas seram igual ao tamanho do f2
					desenhar(caracteresporlinha, espacador, f2, image, nada, contexto, tamanhoLetra,  (512 - (caracteresporlinha * tamanhoLetra)) / 2, 256 - tamanhoLetra/2, canvas);

					caracteresporlinha = f3.length(); // as linhas seram igual ao tamanho do f3
					desenhar(caracteresporlinha, espacador, f3, image, nada, contexto, tamanhoLetra,  (512 - (caracteresporlinha * tamanhoLetra)) / 2, 384 - tamanhoLetra/2, canvas);
				
		}
			// Uploads into whatever texture is currently bound; no texture object is created here,
			// so each call replaces the previous image.
			GLUtils.texImage2D(GL10.GL_TEXTURE_2D,0,fundo,0);
			
			 // Set filtering
			gl.glTexParameterx(GL10.GL_TEXTURE_2D, GL10.GL_TEXTURE_MIN_FILTER, GL10.GL_LINEAR);

			// Set filtering
			gl.glTexParameterx(GL10.GL_TEXTURE_2D, GL10.GL_TEXTURE_MAG_FILTER, GL10.GL_LINEAR);
			// GL has already copied the pixels, so both bitmaps can be freed.
			fundo.recycle();
			nada.recycle();
		
	}

	/**
	 * Relies on the vertex and texture-coordinate client arrays that CubeRenderer enables in
	 * onSurfaceCreated.
	 */
	public void draw(GL10 gl) {
		// Counter-clockwise winding.
		gl.glVertexPointer(3, GL10.GL_FIXED, 0, vertexBuffer); // Position
		gl.glEnable(GL10.GL_TEXTURE_2D);
		gl.glTexCoordPointer(2, GL10.GL_FIXED, 0, texCoordBuffer);
		
		
		// front face
		gl.glColor4f(1.0f, 1.0f, 1.0f, 1.0f);
		// Each face gets its own normal for LIGHT0 and draws corners 4k to 4k+3 as a strip of two
		// triangles.
		gl.glNormal3f(0, 0, 1);
		gl.glDrawArrays(GL10.GL_TRIANGLE_STRIP, 0, 4);

		// back face
		gl.glNormal3f(0, 0, -1);
		gl.glDrawArrays(GL10.GL_TRIANGLE_STRIP, 4, 4);

		// left face
		gl.glColor4f(1.0f, 1.0f, 1.0f, 1.0f);
		gl.glNormal3f(-1, 0, 0);
		gl.glDrawArrays(GL10.GL_TRIANGLE_STRIP, 8, 4);

		// right face
		gl.glNormal3f(1, 0, 0);
		gl.glDrawArrays(GL10.GL_TRIANGLE_STRIP, 12, 4);

		// top face
		gl.glColor4f(1.0f, 1.0f, 1.0f, 1.0f);
		gl.glNormal3f(0, 1, 0);
		gl.glDrawArrays(GL10.GL_TRIANGLE_STRIP, 16, 4);

		// bottom face
		gl.glNormal3f(0, -1, 0);
		gl.glDrawArrays(GL10.GL_TRIANGLE_STRIP, 20, 4);
		
	}
	
}
