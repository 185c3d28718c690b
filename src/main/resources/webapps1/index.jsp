<% response.sendRedirect(request.getContextPath() + "/check/?method=index"); %>
